package com.sollazo.live_exam.data.networking.request

import com.sollazo.live_exam.data.model.pojo.Answer

/**
 * A finished live exam: the chosen options per question and the time taken in ms.
 */
data class ResultSubmitApiRequest(
    val exam: Int,
    val answer_sheet: List<Answer>,
    val time: Long
)
