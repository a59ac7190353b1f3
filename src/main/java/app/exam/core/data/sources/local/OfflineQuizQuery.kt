package app.exam.core.data.sources.local

import app.data.ApiResult
import app.data.preferences.AppSharedPref
import app.exam.core.data.sources.QuizStrategy
import app.shared.core.data.repository.QuestionRepository
import app.shared.core.data.source.local.LocalQuestionQuery
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A practice quiz (quiz type 2) over the stored questions of a category; the category's bank is
 * fetched first, and without a connection the stored questions serve.
 */
class OfflineQuizQuery(
    database: AppDatabase,
    appSharedPref: AppSharedPref,
    val categoryId: Int
) : QuizStrategy {
    private val localSource = LocalQuestionQuery(appSharedPref, database)
    lateinit var questionRepository: QuestionRepository

    override suspend fun getQuiz(): ApiResult<List<QuestionContainer>> {
        val fetched = questionRepository.fetchQuestions(categoryId)
        val questions = withContext(Dispatchers.IO) { localSource.getQuestions(categoryId) }
        if (questions.isEmpty() && fetched is ApiResult.Failure) return fetched
        return ApiResult.Success(questions.map { QuestionContainer(it) })
    }
}
