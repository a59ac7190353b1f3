/*
 * Finds a program by id, reads just its image column, and upserts programs by id.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sollazo.live_exam.data.model.pojo.Program;

import java.util.List;

@Dao
public interface ProgramDao {

    @Query("SELECT * FROM program WHERE id = :id")
    Program getProgram(int id);

    /**
     * Returns null both when the id is missing and when the image is unset.
     */
    @Query("SELECT image FROM program WHERE id = :program")
    String getProgramImage(int program);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Program> programs);
}
