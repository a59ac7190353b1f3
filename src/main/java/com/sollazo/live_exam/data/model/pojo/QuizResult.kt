package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity

/**
 * The question ids answered right, wrong and not at all in one quiz.
 */
@Entity(tableName = "quiz_result", primaryKeys = ["quizId", "userId"])
data class QuizResult(
    var quizId: Int = 0,
    var userId: Int = 0,
    var right_ans: List<Int> = emptyList(),
    var wrong_ans_ques: List<Int> = emptyList(),
    var not_ans: List<Int> = emptyList()
)
