/*
 * Reads the history table in ascending id order, upserts one or more practice results, and deletes
 * all of them.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sollazo.live_exam.data.model.pojo.PracticeResult;

import java.util.List;

/**
 * The practice results.
 */
@Dao
public interface HistoryDao {
    @Query("SELECT * FROM history ORDER BY id")
    List<PracticeResult> getAll();

    /**
     * REPLACE: a result whose id is already stored overwrites that row instead of aborting the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PracticeResult> results);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PracticeResult result);

    @Query("DELETE FROM history")
    void deleteAll();
}
