/*
 * Declares the course table as an entity keyed only by an int id, with one query that removes
 * every row.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.Query;

@Dao
public interface CourseDao {
    @Entity(tableName = "course")
    class Course {
        @PrimaryKey
        public int id;
    }

    @Query("DELETE FROM course")
    void clearAll();
}
