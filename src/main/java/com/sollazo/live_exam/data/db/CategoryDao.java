/*
 * Looks up categories by id, by parent or all at once, upserts a batch, and empties the table.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sollazo.live_exam.data.model.pojo.Category;

import java.util.List;

@Dao
public interface CategoryDao {
    /**
     * Room returns null when no row has this id.
     */
    @Query("SELECT * FROM category WHERE id = :id")
    Category getCategory(int id);

    @Query("SELECT * FROM category WHERE parent = :parent")
    List<Category> getCategories(int parent);

    @Query("SELECT * FROM category")
    List<Category> getAllCategories();

    /**
     * REPLACE: a category whose id is already stored overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Category> categories);

    @Query("DELETE FROM category")
    void deleteAll();

    @Query("DELETE FROM category")
    void clearAll();
}
