package app.main.viewmodel

import app.Event
import app.data.ApiResult
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the user's analytics (stored with their category counts) and posts them to
 * [MainViewModel.mutableUserAnalytics]; failures go to the unauthorized or error events.
 */
class RefreshUseCase(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.programRepo.fetchAnalyticsFromServer()
        if (result is ApiResult.Success) {
            viewModel.mutableUserAnalytics.value = result.data
        } else if (result is ApiResult.Failure) {
            if (result.code == 403) viewModel.mutableUnauthorized.value = Event(Unit)
            else viewModel.mutableErrorMessage.value = Event(result.exception.message.toString())
        }
    }
}
