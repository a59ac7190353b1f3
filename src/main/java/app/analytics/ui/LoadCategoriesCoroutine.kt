/*
 * Loads the analytics categories for one category id and publishes the outcome on the view model,
 * wrapped as a block that can be handed to launch.
 */
package app.analytics.ui

import app.Event
import app.data.ApiResult
import kotlinx.coroutines.CoroutineScope

suspend fun getAnalyticsCategories(viewModel: AnalyticsCategoryViewModel, categoryId: Int) {
    val result = viewModel.repository.fetchAnalyticsCategories(categoryId)
    // The spinner is hidden for either outcome. LiveData.value must be set on the main thread, so
    // this must resume there.
    viewModel.progress.value = Event(false)
    when (result) {
        is ApiResult.Success -> viewModel.categories.value = result.data
        is ApiResult.Failure -> viewModel.errors.value = result
    }
}

class LoadCategoriesCoroutine(private val viewModel: AnalyticsCategoryViewModel, private val categoryId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = getAnalyticsCategories(viewModel, categoryId)
}
