/*
 * Pairs an exam with its quiz result, which may be null.
 */
package com.sollazo.live_exam.data.model.pojo

data class QuizResultExtension(val result: QuizResult?, val exam: Exam)
