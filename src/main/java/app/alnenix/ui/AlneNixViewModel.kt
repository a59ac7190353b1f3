/*
 * Publishes the selected exam's merit list to the screen through LiveData. fetchUserExamInfo reads
 * the stored exam info and sets the standings, the loading flag or the failure. fetchUserAnalytics
 * waits for that load and may then append the user's own row. All work runs on the main dispatcher
 * under job, so LiveData values are set directly.
 */
package app.alnenix.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.ApiResult
import app.data.repositories.ExamRepository
import com.sollazo.live_exam.data.model.pojo.Standing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The merit list of the selected exam. Its work runs under job, which the screen cancels.
 */
class AlneNixViewModel(private val repository: ExamRepository) : ViewModel() {
    val job = Job()
    private val scope = CoroutineScope(job + Dispatchers.Main)
    /**
     * Kept so that fetchUserAnalytics can wait for the last standings load.
     */
    private var standingsJob: Job? = null

    val alneNix = MutableLiveData<List<Standing>>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<ApiResult.Failure>()

    // The exam's standings as last stored.
    fun fetchUserExamInfo() {
        loading.value = true
        standingsJob = scope.launch {
            val result = repository.examDataSource.fetchExamInfo()
            loading.value = false
            when (result) {
                is ApiResult.Success -> alneNix.value = result.data?.exam?.statistics?.standings.orEmpty()
                is ApiResult.Failure -> error.value = result
            }
        }
    }

    // A user ranked below the listed standings gets a row of their own after them.
    fun fetchUserAnalytics() {
        val standingsLoaded = standingsJob
        scope.launch {
            // Without the join, the standings read below could still be empty. This is null when
            // fetchUserExamInfo was never called.
            standingsLoaded?.join()
            val result = repository.examDataSource.fetchExamInfo() as? ApiResult.Success ?: return@launch
            val statistics = result.data?.result?.statistics ?: return@launch
            val standings = alneNix.value.orEmpty()
            // A missing position counts as 0 and adds nothing. For example, position 12 against 10
            // listed rows appends the user, and position 5 does not.
            if ((statistics.position ?: 0) > standings.size) {
                alneNix.value = standings + Standing(name = "You", marks = statistics.marks)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private val repository: ExamRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AlneNixViewModel(repository) as T
    }
}
