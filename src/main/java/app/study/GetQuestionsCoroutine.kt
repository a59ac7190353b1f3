/*
 * Fetches a test's questions from the network and, on success, reads them from the database in a
 * new view-model coroutine; on failure it only clears the loading flag.
 */
package app.study

import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun getQuestions(viewModel: StudyQuestionViewModel, testId: Int) {
    val networkCall = viewModel.repository.getQuestions(testId)
    if (networkCall is ApiResult.Success) viewModel.viewModelScope.launch { getQuestionsFromDb(viewModel, testId) }
    else if (networkCall is ApiResult.Failure) viewModel.loading.value = false
}

class GetQuestionsCoroutine(private val viewModel: StudyQuestionViewModel, private val testId: Int) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = getQuestions(viewModel, testId)
}
