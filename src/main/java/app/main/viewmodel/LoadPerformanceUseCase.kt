package app.main.viewmodel

import app.Event
import app.data.ApiResult
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the user's practice submissions (stored for the performance tab) and posts them to
 * [MainViewModel.mutablePracticeSubmissions]; failures go to the unauthorized or error events.
 */
class LoadPerformanceUseCase(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.programRepo.fetchPracticeSubmission()
        if (result is ApiResult.Success) {
            viewModel.mutablePracticeSubmissions.value = result.data
        } else if (result is ApiResult.Failure) {
            if (result.code == 403) viewModel.mutableUnauthorized.value = Event(Unit)
            else viewModel.mutableErrorMessage.value = Event(result.exception.message.toString())
        }
    }
}
