package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity

/**
 * A quiz the user took: quizId is the exam id, or the practice quiz number; rootCat the practice
 * category; created_time in ms.
 */
@Entity(tableName = "quiz", primaryKeys = ["quizId", "userId"])
data class Quiz(
    var quizId: Int = 0,
    var userId: Int = 0,
    var rootCat: Int = 0,
    var created_time: Long = 0,
    var questions: List<Int> = emptyList()
)
