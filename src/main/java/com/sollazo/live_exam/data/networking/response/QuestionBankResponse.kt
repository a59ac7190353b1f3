package com.sollazo.live_exam.data.networking.response

import com.sollazo.live_exam.data.model.pojo.Question

/**
 * One category's question bank.
 */
data class QuestionBankResponse(
    val questions: List<Question> = emptyList(),
    val update_date: String? = null
)
