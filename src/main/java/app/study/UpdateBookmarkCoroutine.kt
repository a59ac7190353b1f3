package app.study

import app.data.ApiResult
import com.sollazo.live_exam.data.db.QuestionDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateBookmarkQuestion(viewModel: StudyQuestionViewModel, list: List<Int>, statusList: List<String>) {
    // On success the trigger value is published before bookmarks reload; a failure changes
    // nothing.
    val dbCall = withContext(Dispatchers.IO) { bookmarkQuestions(viewModel.repository.dao, list, statusList) }
    if (dbCall is ApiResult.Success) {
        viewModel.refreshTrigger.value = dbCall.data
        viewModel.loadBookmarkedQuestions()
    }
}

// Each stored question takes its bookmark status ("true" or "false").
fun bookmarkQuestions(dao: QuestionDao, list: List<Int>, statusList: List<String>): ApiResult<Unit> = try {
    list.forEachIndexed { i, questionId -> dao.updateBookmark(questionId, statusList[i]) }
    ApiResult.Success(Unit)
} catch (e: Exception) {
    ApiResult.Failure(e, -1)
}

/**
 * Applies the pending bookmark changes, (status, question id) pairs: the server, where the
 * bookmark list is read from, and the stored questions. The ids last stored (bookmarkList) are
 * not needed for that.
 */
class UpdateBookmarkCoroutine(
    private val viewModel: StudyQuestionViewModel,
    private val container: List<Pair<String, Int>>,
    bookmarkList: List<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for ((status, questionId) in container) {
            viewModel.repository.remoteSource.service.updateBookmarkList(questionId, status, "Question")
        }
        updateBookmarkQuestion(viewModel, container.map { it.second }, container.map { it.first })
    }
}
