package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sollazo.live_exam.data.model.pojo.Quiz;
import com.sollazo.live_exam.data.model.pojo.QuizResult;

@Dao
public interface QuizDao {
    @Query("SELECT * FROM quiz WHERE quizId = :quizId AND userId = :userId")
    Quiz getQuiz(int quizId, int userId);

    // The result the user has for a quiz (for a live exam, quizId is the exam id).
    @Query("SELECT * FROM quiz_result WHERE userId = :userId AND quizId = :quizId")
    QuizResult getQuizResult(int userId, int quizId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Quiz quiz);

    @Query("DELETE FROM quiz")
    void deleteAll();

    @Query("DELETE FROM quiz")
    void clearAll();
}
