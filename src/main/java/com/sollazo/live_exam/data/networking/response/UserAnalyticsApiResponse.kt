/*
 * Analytics answer: the user's analytics rows and the server's update date.
 */
package com.sollazo.live_exam.data.networking.response

import com.sollazo.live_exam.data.model.pojo.Analytics

data class UserAnalyticsApiResponse(
    val analytics: List<Analytics> = emptyList(),
    val update_date: String? = null
)
