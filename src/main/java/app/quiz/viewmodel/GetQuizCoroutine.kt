/*
 * Fetches the quiz through the view model's repository when run as a suspend block, then publishes
 * either the quiz data or the failure to the view model.
 */
package app.quiz.viewmodel

import app.data.ApiResult
import app.exam.core.screens.quiz.QuizViewModel
import kotlinx.coroutines.CoroutineScope

class GetQuizCoroutine(private val viewModel: QuizViewModel) : suspend (CoroutineScope) -> Unit {
    // Run as a coroutine block, it loads the quiz.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val quizResult = viewModel.quizRepository.getQuiz()
        // Cleared before branching, so loading ends on success and failure alike.
        viewModel.loading.value = Pair(false, "")
        when (quizResult) {
            is ApiResult.Success -> {
                viewModel.quiz.value = quizResult.data
            }
            is ApiResult.Failure -> {
                viewModel.run {
                    error.value = quizResult
                }
            }
        }
    }
}
