package com.sollazo.live_exam.data.model.data_structure

import com.sollazo.live_exam.data.model.pojo.Question

/**
 * The study list's questions with each one's chosen option and whether its answer was seen.
 */
class StudyQuestionContainer(questions: List<Question>) {
    private val containers = questions.map { QuestionContainer(it) }
    private val ansSeen = BooleanArray(containers.size)

    val size get() = containers.size

    fun getQuestionContainer(position: Int) = containers[position]

    fun isAnsSeen(position: Int) = ansSeen[position]

    fun setSelection(position: Int, optionPosition: Int) {
        containers[position].selectedUserOptionIndex = optionPosition
    }

    fun setSeeAns(position: Int) {
        ansSeen[position] = true
    }
}
