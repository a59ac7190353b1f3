package com.sollazo.live_exam.data.networking.response

import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.Program
import com.sollazo.live_exam.data.model.pojo.ProgramQuestion

/**
 * The program block: programs, their live exams and those exams' questions.
 */
data class ProgramApiResponse(
    val programs: List<Program> = emptyList(),
    val exams: List<Exam> = emptyList(),
    val questions: List<ProgramQuestion> = emptyList(),
    val update_date: String? = null
)
