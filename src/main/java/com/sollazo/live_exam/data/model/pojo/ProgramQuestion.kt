package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A question of a live exam, as the program block sends it.
 */
@Entity(tableName = "program_question")
data class ProgramQuestion(
    @PrimaryKey var id: Int = 0,
    var question: String = "",
    var options: List<Option> = emptyList(),
    var is_bookmarked: String? = null
)
