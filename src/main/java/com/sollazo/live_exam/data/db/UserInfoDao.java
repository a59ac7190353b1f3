/*
 * Reads and upserts the db_info row for an endpoint path, and deletes all of them.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sollazo.live_exam.data.model.pojo.DBInfo;

/**
 * The update date stored per endpoint path.
 */
@Dao
public interface UserInfoDao {
    @Query("SELECT * FROM db_info WHERE path = :path")
    DBInfo getDbInfo(String path);

    /**
     * REPLACE keyed on path: saving a path again overwrites its earlier update date.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DBInfo dbInfo);

    @Query("DELETE FROM db_info")
    void deleteAll();

    @Query("DELETE FROM db_info")
    void clearAll();
}
