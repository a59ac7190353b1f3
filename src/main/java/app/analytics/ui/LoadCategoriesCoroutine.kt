package app.analytics.ui

import app.Event
import app.data.ApiResult

/**
 * Assigns LiveData.value, so it must resume on the main thread.
 */
suspend fun getAnalyticsCategories(viewModel: AnalyticsCategoryViewModel, categoryId: Int) {
    val result = viewModel.repository.fetchAnalyticsCategories(categoryId)
    // Progress is cleared on both success and failure.
    viewModel.progress.value = Event(false)
    when (result) {
        is ApiResult.Success -> viewModel.categories.value = result.data
        is ApiResult.Failure -> viewModel.errors.value = result
    }
}
