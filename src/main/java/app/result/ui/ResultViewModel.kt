/*
 * Holds the fragment's results list as LiveData, written by ResultFragment.fetchResults and read
 * by ResultObserver, along with the repository they load from.
 */
package app.result.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.Event
import app.data.repositories.ProgramDataRepo
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension

class ResultViewModel(val repository: ProgramDataRepo) :
    ViewModel() {

    val mutableResults = MutableLiveData<List<ProgramResultExtension>>()
    /**
     * A read-only view of mutableResults for observers.
     */
    val results: LiveData<List<ProgramResultExtension>> = mutableResults
    val mutableExamEvent = MutableLiveData<Event<Exam>>()
}
