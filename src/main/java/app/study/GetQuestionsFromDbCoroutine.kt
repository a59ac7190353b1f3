/*
 * Reads a test's stored questions and clears loading before it publishes either the list or the
 * failure.
 */
package app.study

import app.data.ApiResult

suspend fun getQuestionsFromDb(viewModel: StudyQuestionViewModel, testId: Int) {
    val dbCall = viewModel.repository.getQuestionsFromDb(testId)
    viewModel.loading.value = false
    if (dbCall is ApiResult.Success) viewModel.questionList.value = dbCall.data
    else if (dbCall is ApiResult.Failure) viewModel.error.value = dbCall
}
