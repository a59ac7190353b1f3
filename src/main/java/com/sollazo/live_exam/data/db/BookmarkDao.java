/*
 * Declares the bookmark table as an entity with only an int id key, plus a query that deletes all
 * its rows.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.Query;

@Dao
public interface BookmarkDao {
    @Entity(tableName = "bookmark")
    class Bookmark {
        @PrimaryKey
        public int id;
    }

    @Query("DELETE FROM bookmark")
    void deleteAll();
}
