package app.study

/**
 * Passes the flag straight to the repository; no loading or error state changes here.
 */
suspend fun flagQuestion(viewModel: StudyQuestionViewModel, questionId: Int, flag: Int, testId: Int) {
    viewModel.repository.flagQuestion(questionId, flag, testId)
}
