/*
 * Loads programs and the user's profile from the repositories in viewModelScope and publishes
 * results through paired LiveData, where the Mutable field is written and the plain one is
 * exposed. Each fetch maps a 403 failure to the unauthorized event and any other failure to an
 * error message event, and it only logs a Loading result. post applies the same mapping to any
 * result and target, and classes such as UserExamInfoJob write the mutable fields directly. Every
 * write sets value, so it must run on the main thread, which viewModelScope uses by default.
 */
package app.main.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.Event
import app.data.ApiResult
import app.data.preferences.AppPreferences
import app.data.repositories.AuthRepository
import app.data.repositories.ProgramRepo
import com.sollazo.live_exam.data.networking.response.PracticeSubmissionApiResponse
import com.sollazo.live_exam.data.networking.response.ProgramApiResponse
import com.sollazo.live_exam.data.networking.response.UserAnalyticsApiResponse
import com.sollazo.live_exam.data.networking.response.UserExamsApiResponse
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import kotlinx.coroutines.launch

/**
 * ViewModel of the main screen. Holds programs, user info, user exams, practice submissions and analytics,
 * plus one-shot error and unauthorized events.
 */
class MainViewModel(
    val authRepo: AuthRepository,
    val defaultSharedPref: AppPreferences,
    val programRepo: ProgramRepo
) : ViewModel() {

    val mutableErrorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = mutableErrorMessage
    val mutableUnauthorized = MutableLiveData<Event<Unit>>()
    val unauthorized: LiveData<Event<Unit>> = mutableUnauthorized
    val mutableUserInfo = MutableLiveData<UserSignInApiResponse>()
    val userInfo: LiveData<UserSignInApiResponse> = mutableUserInfo

    val mutableLoading = MutableLiveData<Event<Unit>>()
    val loading: LiveData<Event<Unit>> = mutableLoading
    val mutableRefresh = MutableLiveData<Event<Unit>>()
    val refresh: LiveData<Event<Unit>> = mutableRefresh
    val mutablePrograms = MutableLiveData<ProgramApiResponse>()
    val programs: LiveData<ProgramApiResponse> = mutablePrograms
    val mutableNavigation = MutableLiveData<Event<Unit>>()
    val navigation: LiveData<Event<Unit>> = mutableNavigation

    val mutableUserExams = MutableLiveData<UserExamsApiResponse>()
    val mutablePracticeSubmissions = MutableLiveData<PracticeSubmissionApiResponse>()
    val mutableUserAnalytics = MutableLiveData<UserAnalyticsApiResponse>()

    // Posted by the exam tab's invite item; the home screen opens the invite dialog.
    val showRefer = MutableLiveData<Event<Unit>>()

    /**
     * Alias of fetchProgramsApiFromServer. Each call launches a new coroutine, so repeated calls
     * run overlapping requests, and the last one to finish sets the value.
     */
    fun fetchPrograms() = fetchProgramsApiFromServer()

    fun fetchUserInfo() = fetchUserInfoFromServer()

    /**
     * Fetches available programs from the backend and posts to [programs] LiveData.
     */
    fun fetchProgramsApiFromServer() {
        viewModelScope.launch {
            when (val programsRequest = programRepo.fetchPrograms()) {
                is ApiResult.Success -> {
                    mutablePrograms.value = programsRequest.data
                    // The loading event fires only after programs arrive, never on failure, so an
                    // observer waiting on it keeps waiting after an error.
                    mutableLoading.value = Event(Unit)
                }
                is ApiResult.Failure -> {
                    if (programsRequest.code == 403) {
                        mutableUnauthorized.value = Event(Unit)
                    } else {
                        // A null exception message becomes the text "null" through toString.
                        mutableErrorMessage.value = Event(programsRequest.exception.message.toString())
                    }
                }
                is ApiResult.Loading -> Log.d("MainViewModel", "fetchProgramsApiFromServer: Loading")
            }
        }
    }

    /**
     * Fetches the user's profile and saves the moderator flag to SharedPreferences.
     */
    fun fetchUserInfoFromServer() {
        viewModelScope.launch {
            when (val userInfoRequest = authRepo.fetchUserInfo()) {
                is ApiResult.Success -> {
                    mutableUserInfo.value = userInfoRequest.data
                    // apply writes the flag to disk asynchronously, and readers must use the same
                    // key, SIGN_IN_AS_MODERATOR.
                    defaultSharedPref.preferences.edit().putBoolean("SIGN_IN_AS_MODERATOR", userInfoRequest.data.is_moderator).apply()
                }
                is ApiResult.Failure -> {
                    if (userInfoRequest.code == 403) {
                        mutableUnauthorized.value = Event(Unit)
                    } else {
                        mutableErrorMessage.value = Event(userInfoRequest.exception.message.toString())
                    }
                }
                is ApiResult.Loading -> Log.d("MainViewModel", "fetchUserInfoFromServer: Loading")
            }
        }
    }

    // A fetch's data goes to target; a 403 raises unauthorized, other failures post the message.
    fun <T> post(result: ApiResult<T>, target: MutableLiveData<T>) {
        // Loading, or any other result type, leaves target and both events untouched.
        if (result is ApiResult.Success) {
            target.value = result.data
        } else if (result is ApiResult.Failure) {
            if (result.code == 403) mutableUnauthorized.value = Event(Unit)
            else mutableErrorMessage.value = Event(result.exception.message.toString())
        }
    }

    /**
     * Directly sets user info in LiveData.
     */
    fun setUser(user: UserSignInApiResponse) {
        // Lets a caller that already holds the profile publish it without a network fetch; it must
        // be called on the main thread.
        mutableUserInfo.value = user
    }
}
