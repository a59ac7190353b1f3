/*
 * Reads exams (all, by id or by program), upserts one or many, and empties the table.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sollazo.live_exam.data.model.pojo.Exam;

import java.util.List;

@Dao
public interface ExamDao {
    @Query("SELECT * FROM exam")
    List<Exam> getAllExam();

    /**
     * Returns null when no exam has this id.
     */
    @Query("SELECT * FROM exam WHERE id = :examId")
    Exam getExam(int examId);

    @Query("SELECT * FROM exam WHERE program = :program")
    List<Exam> getProgramExams(int program);

    /**
     * REPLACE: a refetched exam with an id already stored replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Exam> exams);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Exam exam);

    @Query("DELETE FROM exam")
    void clearAll();
}
