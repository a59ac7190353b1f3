package app.main.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the user's analytics (stored with their category counts) and posts them to
 * [MainViewModel.mutableUserAnalytics]; failures go to the unauthorized or error events.
 */
class RefreshUseCase(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.post(viewModel.programRepo.fetchAnalyticsFromServer(), viewModel.mutableUserAnalytics)
}
