package app.exam.core.data.sources

import app.data.ApiResult
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer

/**
 * Where a quiz's questions come from; the quiz type picks one.
 */
interface QuizStrategy {
    suspend fun getQuiz(): ApiResult<List<QuestionContainer>>
}
