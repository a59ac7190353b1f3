package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A study/practice category; parent -1 for a top-level one.
 */
@Entity(tableName = "category")
data class Category(
    @PrimaryKey var id: Int = 0,
    var title: String = "",
    var image: String? = null,
    var parent: Int = -1,
    var total_questions: Int = 0
)
