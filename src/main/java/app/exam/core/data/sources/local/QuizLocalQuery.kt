package app.exam.core.data.sources.local

import app.data.ApiResult
import app.data.preferences.AppPreferences
import app.exam.core.data.sources.QuizStrategy
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A live exam (quizId is the exam id): the questions the exam's quiz build stored.
 */
class QuizLocalQuery(
    preferences: AppPreferences,
    private val database: AppDatabase,
    val quizId: Int
) : QuizStrategy {

    override suspend fun getQuiz(): ApiResult<List<QuestionContainer>> = withContext(Dispatchers.IO) {
        try {
            ApiResult.Success(examQuestions(database, quizId))
        } catch (e: Exception) {
            ApiResult.Failure(e, -1)
        }
    }
}
