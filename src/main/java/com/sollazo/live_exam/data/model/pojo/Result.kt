package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity

/**
 * The user's scored result of a live exam.
 */
@Entity(tableName = "result", primaryKeys = ["exam", "user"])
data class Result(
    var exam: Int = 0,
    var user: Int = 0,
    var answer_sheet: List<Answer>? = null,
    var statistics: ResultStatistics? = null
)
