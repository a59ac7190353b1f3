/*
 * Loads practice categories through StudyCategoryRepository and reduces the result to a
 * CategoryResult: the categories on success, otherwise a network-error string resource. loader is
 * switched off whatever the outcome. getCategories sets neither categoryData nor error itself.
 */
package app.screens.category

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.Event
import app.data.ApiResult
import app.data.repositories.StudyCategoryRepository
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Category

class CategoryListViewModel(private val repository: StudyCategoryRepository) : ViewModel() {
    val loader = MutableLiveData<Boolean>()
    val categoryData = MutableLiveData<List<Category>>()
    val error = MutableLiveData<Event<Int>>()

    // The practice categories under the main subject, fetched and stored first (-1: practice).
    suspend fun getCategories(mainSubjectId: Int): CategoryResult {
        val result = repository.getCategories(mainSubjectId, -1)
        loader.value = false
        // Each item of the repository's data is unwrapped to its category, in the same order.
        return if (result is ApiResult.Success) CategoryResult(true, result.data.map { it.category })
        else CategoryResult(false, error = R.string.MessageExternalNetworkError)
    }

    // The component makes the view model; the factory hands it on.
    class Factory(private val viewModel: CategoryListViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}

/**
 * From getCategories, a false success always comes with error set and data null.
 */
class CategoryResult(val success: Boolean, val data: List<Category>? = null, @StringRes val error: Int? = null)
