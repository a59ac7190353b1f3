/*
 * Looks up a stored exam question by id and upserts a batch, replacing any rows with matching ids.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sollazo.live_exam.data.model.pojo.ProgramQuestion;

import java.util.List;

@Dao
public interface ProgramsQuestionDao {
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM program_question WHERE id = :id")
    ProgramQuestion getQuestion(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ProgramQuestion> questions);

}
