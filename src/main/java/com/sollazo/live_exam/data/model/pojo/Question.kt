package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A question-bank question. is_bookmarked is the server's flag, isBookmark ("true"/"false") the
 * one the screens toggle; flag is the study answer recorded (1 right, 0 wrong, null none).
 */
@Entity(tableName = "question")
data class Question(
    @PrimaryKey var id: Int = 0,
    var question: String = "",
    var options: List<Option> = emptyList(),
    var category: Int = 0,
    var questionType: String? = null,
    var is_bookmarked: String? = null,
    var isBookmark: String = "false",
    var flag: Int? = null
)
