package app.exam.core.data.sources.local

import app.data.ApiResult
import app.data.preferences.AppSharedPref
import app.exam.core.data.sources.QuizStrategy
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An archived exam taken again (quiz type 16): its stored questions; the replay is scored here.
 */
class ArchiveQuizQuery(
    appSharedPref: AppSharedPref,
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
