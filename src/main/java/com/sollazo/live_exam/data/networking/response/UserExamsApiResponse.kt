package com.sollazo.live_exam.data.networking.response

import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.Result

/**
 * The user's exams (purchased/participated set) and their results.
 */
data class UserExamsApiResponse(
    val exams: List<Exam> = emptyList(),
    val results: List<Result> = emptyList(),
    val update_date: String? = null
)
