/*
 * Holds an exam's examinee count and standings list, which the converters store as JSON text.
 */
package com.sollazo.live_exam.data.model.pojo

data class ExamStatistics(
    var total_examinees: Int = 0,
    var standings: List<Standing>? = null
)
