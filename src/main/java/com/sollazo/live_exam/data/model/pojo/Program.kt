/*
 * A program row keyed by id, with a title, a description and an optional image.
 */
package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "program")
data class Program(
    @PrimaryKey var id: Int = 0,
    var title: String = "",
    var description: String = "",
    var image: String? = null
)
