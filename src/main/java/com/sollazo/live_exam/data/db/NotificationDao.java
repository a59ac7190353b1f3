/*
 * Declares the notification table as an entity with only an int id key, plus a query that clears
 * the whole table.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.Query;

@Dao
public interface NotificationDao {
    @Entity(tableName = "notification")
    class Notification {
        @PrimaryKey
        public int id;
    }

    @Query("DELETE FROM notification")
    void clearAll();
}
