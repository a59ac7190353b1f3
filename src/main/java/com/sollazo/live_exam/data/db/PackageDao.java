/*
 * Declares the package table, keyed only by an int id, with one query that removes all its rows.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.Query;

@Dao
public interface PackageDao {
    @Entity(tableName = "package")
    class PackageItem {
        @PrimaryKey
        public int id;
    }

    @Query("DELETE FROM package")
    void clearAll();
}
