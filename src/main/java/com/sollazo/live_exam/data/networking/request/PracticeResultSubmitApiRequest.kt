/*
 * Body posted when a practice ends: its category and answers.
 */
package com.sollazo.live_exam.data.networking.request

import com.sollazo.live_exam.data.model.pojo.Answer

data class PracticeResultSubmitApiRequest(
    val category: Int,
    val answer_sheet: List<Answer>
)
