package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A scored practice submission (the practice history table).
 */
@Entity(tableName = "history")
data class PracticeResult(
    @PrimaryKey var id: Int = 0,
    var category: Int = 0,
    var total_marks: Float = 0f,
    var statistics: ResultStatistics = ResultStatistics()
)
