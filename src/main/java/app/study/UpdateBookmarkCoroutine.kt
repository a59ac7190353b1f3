package app.study

import app.data.ApiResult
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
