/*
 * Finds one result by exam and user, upserts one result or a batch, and deletes every row.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sollazo.live_exam.data.model.pojo.Result;

import java.util.List;

@Dao
public interface ResultDao {
    /**
     * Takes the exam id first, then the user id; returns null when no row matches.
     */
    @Query("SELECT * FROM result WHERE exam = :examId AND user = :userId")
    Result getResult(int examId, int userId);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Result> results);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Result result);

    @Query("DELETE FROM result")
    void deleteAll();

    @Query("DELETE FROM result")
    void clearAll();
}
