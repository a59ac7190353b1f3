/*
 * Publishes the user's results and profile as one-shot Event LiveData. fetchResults passes this
 * view model to the imported loadResults function inside viewModelScope. fetchUserProfile reads
 * the session user's row on the IO dispatcher and posts it back on the main thread.
 */
package app.live.exam.screens.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.Event
import app.data.repositories.ProgramDataRepo
import app.user.result.fetchResults as loadResults
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import com.sollazo.live_exam.data.model.pojo.QuizResultExtension
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The profile tab's data, read from the local database: the user's live and archived results and
 * the signed-in user.
 */
class ResultViewModel(val programRepo: ProgramDataRepo) : ViewModel() {

    val mutableResults = MutableLiveData<Event<Pair<List<ProgramResultExtension>, List<QuizResultExtension>>>>()
    val results: LiveData<Event<Pair<List<ProgramResultExtension>, List<QuizResultExtension>>>> = mutableResults

    private val mutableUserProfile = MutableLiveData<Event<UserSignInApiResponse?>>()
    val userProfile: LiveData<Event<UserSignInApiResponse?>> = mutableUserProfile

    fun fetchResults() {
        viewModelScope.launch { loadResults(this@ResultViewModel) }
    }

    fun fetchUserProfile() {
        viewModelScope.launch {
            val source = programRepo.localSource
            mutableUserProfile.value = Event(withContext(Dispatchers.IO) {
                // A null database or a missing user row still posts an Event, one holding null, so
                // observers must handle a null profile.
                source.database?.userDao()?.getUser(source.session.userId())
            })
        }
    }
}
