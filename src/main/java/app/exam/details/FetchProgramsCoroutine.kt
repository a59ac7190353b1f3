/*
 * Fetches the program list and, on success, refreshes exam info through the view model. On failure
 * it writes straight to the view model's internal LiveData: a 403 posts purchaseDone, and any
 * other code posts a toast. Results that are neither a success nor a failure are only logged.
 */
package app.exam.details

import android.util.Log
import app.Event
import app.data.ApiResult
import kotlinx.coroutines.CoroutineScope

// Run as a coroutine block, it fetches the programs and then the exam info.
internal class FetchProgramsCoroutine(private val viewModel: ExamDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is unused; fetchExamInfo launches its own work in viewModelScope.
     */
    override suspend fun invoke(scope: CoroutineScope) = fetchProgramsApiFromServer(viewModel)
}

internal suspend fun fetchProgramsApiFromServer(
    viewModel: ExamDetailsViewModel
) {
    when (val result = viewModel.programRepo.fetchPrograms()) {
        is ApiResult.Success -> {
            viewModel.fetchExamInfo()
        }
        is ApiResult.Failure -> {
            if (result.code == 403) {
                viewModel.purchaseDoneData.postValue(Event(Unit))
            } else {
                // If the exception has no message, the template turns the null into the text
                // "null".
                viewModel.toastData.postValue(Event("${result.exception.message}"))
            }
        }
        else -> {
            Log.d("MainViewModel", "fetchProgramsApiFromServer: Loading")
        }
    }
}
