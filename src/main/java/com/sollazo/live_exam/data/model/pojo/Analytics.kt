package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The user's practice counts in one category.
 */
@Entity(tableName = "analytics")
data class Analytics(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var category: Int = 0,
    var title: String = "",
    var right: Int = 0,
    var wrong: Int = 0,
    var skipped: Int = 0
)
