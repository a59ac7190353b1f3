package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A live exam of a program; duration in milliseconds, times as "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
 * state "running", "upcoming" or "archived"; the visibilities are "true"/"false".
 */
@Entity(tableName = "exam")
data class Exam(
    @PrimaryKey var id: Int = 0,
    var program: Int = 0,
    var title: String = "",
    var description: String = "",
    var syllabus: String = "",
    var cost: Int = 0,
    var total_questions: Int = 0,
    var duration: Long = 0,
    var start_time: String = "",
    var end_time: String = "",
    var state: String = "",
    var enrollment_visibility: String = "false",
    var solution_visibility: String = "false",
    var standing_visibility: String = "false",
    var result_visibility: String = "false",
    var purchased: Boolean = false,
    var participated: Boolean = false,
    var statistics: ExamStatistics = ExamStatistics(),
    // ids of the exam's questions, kept in program_question
    var questions: List<Int>? = null,
    var programImage: String? = null
)
