/*
 * Reads and upserts quiz results keyed by the quiz and user pair, and clears the table.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sollazo.live_exam.data.model.pojo.QuizResult;

@Dao
public interface QuizResultDao {
    /**
     * Takes userId first, then quizId; returns null when that pair has no row.
     */
    @Query("SELECT * FROM quiz_result WHERE userId = :userId AND quizId = :quizId")
    QuizResult getQuizResult(int userId, int quizId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(QuizResult quizResult);

    @Query("DELETE FROM quiz_result")
    void deleteAll();
}
