/*
 * Empties the answer table; both methods run the same delete.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface AnswerDao {
    @Query("DELETE FROM answer")
    void deleteAll();

    @Query("DELETE FROM answer")
    void clearAll();
}
