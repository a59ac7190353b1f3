/*
 * Pairs a question with the chosen option index and derives both the correct option and whether
 * the choice was right.
 */
package com.sollazo.live_exam.data.model.data_structure

import com.sollazo.live_exam.data.model.pojo.Option
import com.sollazo.live_exam.data.model.pojo.Question

/**
 * A question with the option the user chose (-1: none).
 */
class QuestionContainer(val question: Question) {
    var selectedUserOptionIndex = -1

    val questionId get() = question.id

    val correctOption: Option? get() = question.options.firstOrNull { it.is_correct }

    /**
     * An index of -1 or one past the end gives null from getOrNull, so the result is false rather
     * than an exception.
     */
    val isUserCorrect: Boolean
        get() = question.options.getOrNull(selectedUserOptionIndex)?.is_correct == true
}
