/*
 * Holds the category screen's state as LiveData: loading events, the category list, failures and
 * the selected category. getCategories fills the list and the errors from the repository.
 * updateValues passes edited containers to updateStudyCategories and then publishes them again.
 */
package app.study.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.Event
import app.data.ApiResult
import app.data.repositories.StudyCategoryRepository
import com.sollazo.live_exam.data.model.data_structure.StudyCategoryContainer
import com.sollazo.live_exam.data.model.pojo.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyCategoryViewModel(val studyCategoryRepo: StudyCategoryRepository) : ViewModel() {
    val loadingLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val categoriesLiveData: MutableLiveData<List<StudyCategoryContainer>> = MutableLiveData()
    val errorLiveData: MutableLiveData<ApiResult.Failure> = MutableLiveData()
    val selectedCategoryLiveData: MutableLiveData<Category> = MutableLiveData()

    /**
     * Runs updateStudyCategories on the IO dispatcher and publishes the same containers only on
     * success. On failure nothing is posted.
     */
    fun updateValues(containers: List<StudyCategoryContainer>) {
        loadingLiveData.value = Event(true)
        viewModelScope.launch {
            loadingLiveData.value = Event(false)
            val result = withContext(Dispatchers.IO) { updateStudyCategories(studyCategoryRepo, containers) }
            if (result is ApiResult.Success) categoriesLiveData.value = containers
        }
    }

    /**
     * Supplies the repository, which the default factory cannot pass to the constructor.
     */
    class StudyCategoryViewModelFactory(private val studyCategoryRepo: StudyCategoryRepository) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked: whatever class is requested, a StudyCategoryViewModel is
         * returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = StudyCategoryViewModel(studyCategoryRepo) as T
    }
}
