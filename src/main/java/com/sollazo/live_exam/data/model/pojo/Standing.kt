package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of an exam's merit list (also the leaderboard table).
 */
@Entity(tableName = "leaderboard")
data class Standing(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var name: String = "",
    var marks: Float = 0f,
    var reward: Int = 0,
    var image: String? = null
)
