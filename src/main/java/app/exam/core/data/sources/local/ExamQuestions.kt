/*
 * Runs on the IO dispatcher, looking each of the exam's question ids up in the question table and
 * wrapping the found ones as QuestionContainers. Any exception becomes Failure with -1.
 */
package app.exam.core.data.sources.local

import app.data.ApiResult
import app.util.CoroutineUtils
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The stored questions of an exam, in the exam's order.
suspend fun examQuestions(database: AppDatabase, examId: Int): ApiResult<List<QuestionContainer>> = withContext(Dispatchers.IO) {
    try {
        val exam = database.examDao().getExam(examId)
        // mapNotNull drops ids without a stored question, so three ids with one missing give two
        // containers. A null questions list throws here.
        ApiResult.Success(exam.questions!!.mapNotNull { database.programsQuestionDao().getQuestion(it) }
            .map { QuestionContainer(CoroutineUtils.toQuestion(it)) })
    } catch (e: Exception) {
        ApiResult.Failure(e, -1)
    }
}
