/*
 * Reads, upserts and clears the question table. It can also change one question's bookmark text or
 * flag by id without rewriting its other columns.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sollazo.live_exam.data.model.pojo.Question;

import java.util.List;

@Dao
public interface QuestionDao {
    @Query("SELECT * FROM question WHERE id = :id")
    Question getQuestion(int id);

    /**
     * Matches only this exact category number; questions in its sub-categories are not included.
     */
    @Query("SELECT * FROM question WHERE category = :category")
    List<Question> getQuestions(int category);

    // bookmark "true" lists the bookmarked questions
    @Query("SELECT * FROM question WHERE isBookmark = :bookmark")
    List<Question> getQuestionsByBookmark(String bookmark);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Question> questions);

    @Query("UPDATE question SET isBookmark = :bookmark WHERE id = :id")
    void updateBookmark(int id, String bookmark);

    /**
     * flag is a plain int parameter, so this query can never set the column back to null.
     */
    @Query("UPDATE question SET flag = :flag WHERE id = :id")
    void updateFlag(int id, int flag);

    @Query("DELETE FROM question")
    void deleteAll();

    @Query("DELETE FROM question")
    void clearAll();
}
