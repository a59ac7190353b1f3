/*
 * Reads analytics rows, either all of them or by category number, and also bulk-inserts and clears
 * them.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.sollazo.live_exam.data.model.pojo.Analytics;

import java.util.List;

@Dao
public interface AnalyticsDao {
    @Query("SELECT * FROM analytics")
    List<Analytics> getAll();

    @Query("SELECT * FROM analytics WHERE category = :category")
    List<Analytics> getAnalyticsCategory(int category);

    /**
     * The default conflict strategy aborts on a repeated id, while rows left at id 0 get freshly
     * generated ids.
     */
    @Insert
    void insertAll(List<Analytics> analytics);

    @Query("DELETE FROM analytics")
    void deleteAll();
}
