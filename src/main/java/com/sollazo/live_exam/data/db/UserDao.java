/*
 * Stores the sign-in response as a row of the user table, with reads by id, upserts by key and a
 * delete of all rows.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse;

@Dao
public interface UserDao {
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM user WHERE id = :id")
    UserSignInApiResponse getUser(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserSignInApiResponse user);

    @Query("DELETE FROM user")
    void deleteAll();
}
