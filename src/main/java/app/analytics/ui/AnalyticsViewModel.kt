/*
 * Holds the analytics screen's state in three LiveData streams that a loader fills from the
 * repository. The nested factory lets the framework build the view model with that repository.
 */
package app.analytics.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.Event
import app.data.ApiResult
import app.data.repositories.StudyCategoryRepository
import com.sollazo.live_exam.data.model.pojo.Analytics

class AnalyticsCategoryViewModel(val repository: StudyCategoryRepository) : ViewModel() {

    val categories = MutableLiveData<List<Analytics>>()

    val progress = MutableLiveData<Event<Boolean>>()

    val errors = MutableLiveData<ApiResult.Failure>()

    /**
     * Returns this view model whatever class is requested, so the unchecked cast only holds when
     * AnalyticsCategoryViewModel is asked for.
     */
    class ViewModelFactory(private val repository: StudyCategoryRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AnalyticsCategoryViewModel(repository) as T
    }
}
