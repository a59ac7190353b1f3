/*
 * Loads categories for a parent id and refresh point and ends loading. It then posts the result to
 * the categories LiveData or the error LiveData.
 */
package app.study.category

import app.Event
import app.data.ApiResult
import kotlinx.coroutines.CoroutineScope

suspend fun getCategories(viewModel: StudyCategoryViewModel, parentId: Int, refreshPoint: Int) {
    val result = viewModel.studyCategoryRepo.getCategories(parentId, refreshPoint)
    viewModel.loadingLiveData.value = Event(false)
    if (result is ApiResult.Success) viewModel.categoriesLiveData.value = result.data
    else if (result is ApiResult.Failure) viewModel.errorLiveData.value = result
}

class GetCategoriesCoroutine(
    private val viewModel: StudyCategoryViewModel,
    private val parentId: Int,
    private val refreshPoint: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the load with the captured arguments. The given scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = getCategories(viewModel, parentId, refreshPoint)
}
