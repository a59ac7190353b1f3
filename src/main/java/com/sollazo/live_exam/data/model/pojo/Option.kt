/*
 * One answer choice of a question, keyed by id, with its text, correctness and an optional
 * explanation.
 */
package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "option")
data class Option(
    @PrimaryKey var id: Int = 0,
    var option: String = "",
    var is_correct: Boolean = false,
    var explanation: String? = null
)
