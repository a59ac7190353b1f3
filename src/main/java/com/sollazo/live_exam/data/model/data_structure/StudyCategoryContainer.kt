package com.sollazo.live_exam.data.model.data_structure

import com.sollazo.live_exam.data.model.pojo.Category

/**
 * A category with its sub-categories and the number of its questions answered right.
 */
class StudyCategoryContainer(
    val category: Category,
    val subCategories: List<Category> = emptyList(),
    var solvedQuestions: Int = 0
) {
    fun totalQuestion() =
        if (subCategories.isEmpty()) category.total_questions else subCategories.sumOf { it.total_questions }

    fun totalSolvedQuestion() = solvedQuestions

    fun totalSubCategory() = subCategories.size
}
