/*
 * Practice submissions answer: the results and the server's update date.
 */
package com.sollazo.live_exam.data.networking.response

import com.sollazo.live_exam.data.model.pojo.PracticeResult

data class PracticeSubmissionApiResponse(
    val submissions: List<PracticeResult> = emptyList(),
    val update_date: String? = null
)
