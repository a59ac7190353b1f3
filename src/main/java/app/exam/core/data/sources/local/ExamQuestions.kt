package app.exam.core.data.sources.local

import app.util.CoroutineUtils
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer

// The stored questions of an exam, in the exam's order.
fun examQuestions(database: AppDatabase, examId: Int): List<QuestionContainer> {
    val exam = database.examDao().getExam(examId)
    return exam.questions!!.mapNotNull { database.programsQuestionDao().getQuestion(it) }
        .map { QuestionContainer(CoroutineUtils.toQuestion(it)) }
}
