package com.sollazo.live_exam.data.networking.response

/**
 * The app's current version code and the options the server sets: exam tags, groups (sub tags)
 * and the coins a video ad gives.
 */
data class AppInfoApiResponse(
    val version: Int = 0,
    val tags: List<String> = emptyList(),
    val sub_tags: List<String> = emptyList(),
    val video_ad_coins: Int = 0
)
