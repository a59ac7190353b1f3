package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.PrimaryKey;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BookmarkDao {
    /**
     * A bookmark state of a question: status "true"/"false", type "Question" or "ProgramQuestion".
     */
    @Entity(tableName = "bookmark")
    class Bookmark {
        @PrimaryKey
        public int question;
        public String type;
        public String status;
    }

    @Query("SELECT * FROM bookmark")
    List<Bookmark> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Bookmark bookmark);

    @Query("DELETE FROM bookmark")
    void deleteAll();
}
