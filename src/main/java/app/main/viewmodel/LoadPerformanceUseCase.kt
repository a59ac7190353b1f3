package app.main.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the user's practice submissions (stored for the performance tab) and posts them to
 * [MainViewModel.mutablePracticeSubmissions]; failures go to the unauthorized or error events.
 */
class LoadPerformanceUseCase(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.post(viewModel.programRepo.fetchPracticeSubmission(), viewModel.mutablePracticeSubmissions)
}
