/*
 * Declares the subject table, keyed only by an int id, with two queries that each delete every
 * row.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.Query;

@Dao
public interface SubjectDao {
    @Entity(tableName = "subject")
    class Subject {
        @PrimaryKey
        public int id;
    }

    @Query("DELETE FROM subject")
    void deleteAll();

    @Query("DELETE FROM subject")
    void clearAll();
}
