package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The chosen option indexes (as text) for one question of an answer sheet.
 */
@Entity(tableName = "answer")
data class Answer(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var question: Int = 0,
    var answers: List<String> = emptyList()
)
