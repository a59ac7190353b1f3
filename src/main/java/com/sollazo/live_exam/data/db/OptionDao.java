/*
 * A single query that deletes every row of the option table.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface OptionDao {
    @Query("DELETE FROM option")
    void deleteAll();
}
