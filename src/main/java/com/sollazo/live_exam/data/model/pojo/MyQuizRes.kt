package com.sollazo.live_exam.data.model.pojo

/**
 * Summary of a practice quiz; date as "yyyy-MM-dd".
 */
data class MyQuizRes(
    val total: Int,
    val index: Int,
    val title: String,
    val right: Int,
    val wrong: Int,
    val notAnswered: Int,
    val date: String
)
