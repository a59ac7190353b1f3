/*
 * Loads practice results from the repository's local source on viewModelScope and publishes them,
 * wrapped in Event, through results. Only a success result is posted, and any other result leaves
 * the last value unchanged.
 */
package app.practice.performance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.Event
import app.data.ApiResult
import app.data.repositories.ProgramDataRepo
import com.sollazo.live_exam.data.model.pojo.PracticeResult
import kotlinx.coroutines.launch

class PracticePerformanceViewModel (
  val programDataRepo: ProgramDataRepo
) : ViewModel() {
  
  val mutableResults = MutableLiveData<Event<List<PracticeResult>>>()
  
  val results: LiveData<Event<List<PracticeResult>>> = mutableResults
  
  fun fetchPracticeResultList() {
    viewModelScope.launch {
      
      val result = programDataRepo.localSource.fetchPracticeResults()
      
      if (result is ApiResult.Success) {
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed here.
        mutableResults.value = Event(result.data)
      }
      
    }
  }
  
}
