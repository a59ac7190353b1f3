package app.study

import kotlinx.coroutines.CoroutineScope

/**
 * Passes the flag straight to the repository; no loading or error state changes here.
 */
suspend fun flagQuestion(viewModel: StudyQuestionViewModel, questionId: Int, flag: Int, testId: Int) {
    viewModel.repository.flagQuestion(questionId, flag, testId)
}

// flagQuestion hands these on to the repository in this order: question, category, flag.
class FlagQuestionCoroutine(
    private val viewModel: StudyQuestionViewModel,
    private val questionId: Int,
    private val categoryId: Int,
    private val flag: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flagQuestion(viewModel, questionId, categoryId, flag)
}
