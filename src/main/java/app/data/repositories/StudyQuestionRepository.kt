package app.data.repositories

import app.data.ApiResult
import app.data.preferences.AppSharedPref
import app.data.source.remote.async.QuestionBankApiRequest
import app.data.source.remote.remoteCall
import app.shared.core.data.repository.QuestionRepository
import app.shared.core.data.source.local.LocalQuestionQuery
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.pojo.Question
import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.response.QuestionBankResponse
import com.sollazo.live_exam.data.networking.service.TempQuestionBankService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Study of a category's questions: answers recorded, bookmarks kept on the server.
 */
class StudyQuestionRepository(private val questionRepository: QuestionRepository) {

    constructor(
        database: AppDatabase,
        appSharedPref: AppSharedPref,
        questionBankService: TempQuestionBankService,
        interceptor: NetworkConnectionInterceptor
    ) : this(QuestionRepository(LocalQuestionQuery(appSharedPref, database), QuestionBankApiRequest(questionBankService, interceptor))) {
        questionRepository.appSharedPref = appSharedPref
        this.appSharedPref = appSharedPref
    }

    lateinit var appSharedPref: AppSharedPref

    // Bookmarks are listed and changed on the server.
    val remoteSource get() = questionRepository

    val dao get() = questionRepository.localSource.database.questionDao()

    suspend fun getQuestions(categoryId: Int): ApiResult<QuestionBankResponse> = questionRepository.fetchQuestions(categoryId)

    suspend fun getQuestionsFromDb(categoryId: Int): ApiResult<List<Question>> = withContext(Dispatchers.IO) {
        try {
            ApiResult.Success(questionRepository.localSource.getQuestions(categoryId))
        } catch (e: Exception) {
            ApiResult.Failure(e, -1)
        }
    }

    /**
     * The answer chosen in study (flag 1 right, 0 wrong), kept here and sent to the server; the
     * number of answered questions of the category, and of each one above it, is how far its study
     * has got.
     */
    suspend fun flagQuestion(questionId: Int, categoryId: Int, flag: Int): ApiResult<Unit> {
        val localSource = questionRepository.localSource
        withContext(Dispatchers.IO) {
            localSource.setFlag(questionId, flag)
            for (id in localSource.categoryPath(categoryId)) {
                appSharedPref.setBookmarkCount(id, localSource.getQuestions(id).count { it.flag != null })
            }
        }
        val remote = questionRepository.remoteSource
        return remoteCall(remote, remote.interceptor) { remote.questionBankService.flagQuestion(questionId, flag, categoryId) }
    }
}
