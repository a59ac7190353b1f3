/*
 * Links the local question store to the question-bank API. fetchQuestions does an incremental
 * fetch keyed by the category's endpoint path and stores what arrives. getAllBookmarkQuestion
 * replaces the stored bookmarks with the server's and answers from the database. Database work
 * runs on the IO dispatcher; network calls go through the remote helpers.
 */
package app.shared.core.data.repository

import app.data.ApiResult
import app.data.preferences.AppSharedPref
import app.data.source.remote.async.QuestionBankApiRequest
import app.data.source.remote.async.QuestionBankFetch
import app.data.source.remote.remoteCall
import app.shared.core.data.source.local.LocalQuestionQuery
import com.sollazo.live_exam.data.model.pojo.Question
import com.sollazo.live_exam.data.networking.response.QuestionBankResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The question bank: a category's questions and the user's bookmarks, fetched, stored and read
 * back.
 */
class QuestionRepository(val localSource: LocalQuestionQuery, val remoteSource: QuestionBankApiRequest) {
    lateinit var appSharedPref: AppSharedPref

    val service get() = remoteSource.questionBankService

    // Asked with the update date stored for the category's bank.
    suspend fun fetchQuestions(categoryId: Int): ApiResult<QuestionBankResponse> {
        // The path is also the key of the stored update date; for example, category 12 uses
        // "question-bank/v1/categories/12/questions/".
        val path = "question-bank/v1/categories/$categoryId/questions/"
        val updateDate = withContext(Dispatchers.IO) { localSource.getUpdateDate(path) }
        val result = QuestionBankFetch(remoteSource, categoryId, updateDate ?: "").fetch()
        if (result is ApiResult.Success) withContext(Dispatchers.IO) {
            // The new date is saved only on success and after the questions, so a failed fetch
            // asks again with the old date.
            localSource.saveQuestions(result.data.questions)
            localSource.saveUpdateDate(path, result.data.update_date)
        }
        return result
    }

    suspend fun getAllBookmarkQuestion(): ApiResult<List<Question>> {
        val result = remoteCall(remoteSource, remoteSource.interceptor) { service.getBookmarkedQuestions() }
        if (result !is ApiResult.Success) return result
        return withContext(Dispatchers.IO) {
            localSource.saveBookmarks(result.data)
            // The list is read back from the database after saving, so its questions carry the
            // study answers stored locally.
            ApiResult.Success(localSource.getBookmarkedQuestions())
        }
    }
}
