package app.study

import app.data.ApiResult
import h.a.i0
import kotlinx.coroutines.withContext

suspend fun updateBookmarkQuestion(viewModel: StudyQuestionViewModel, list: List<Int>, statusList: List<String>) {
    // On success the trigger value is published before bookmarks reload; a failure changes
    // nothing.
    val dbCall = withContext(i0.b_3) { bookmarkQuestions(viewModel.repository.dao, list, statusList) }
    if (dbCall is ApiResult.Success) {
        viewModel.refreshTrigger.value = dbCall.data
        viewModel.loadBookmarkedQuestions()
    }
}
