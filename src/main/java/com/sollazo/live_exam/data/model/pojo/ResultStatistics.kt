package com.sollazo.live_exam.data.model.pojo

/**
 * Scoring of a submitted exam or practice; position is the rank among submitters, time in ms.
 */
data class ResultStatistics(
    var position: Int? = null,
    var marks: Float = 0f,
    var right: Int = 0,
    var wrong: Int = 0,
    var skipped: Int = 0,
    var time: Long = 0
)
