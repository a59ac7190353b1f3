/*
 * Drives the login screen through one-shot Event LiveData. showLogin clears a signed-out user's
 * cached data, stores the server's app options, and then either asks for an update or fires the
 * startup event. A Google sign-in result is matched by request code and sent to the server with
 * any stored referrer email, followed by fetchUserData, which caches the profile's tags and
 * publishes the user. Every server failure goes through showError, which ends the loading state
 * and posts a snackbar message.
 */
package app.main.core.ui.login

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.Event
import app.data.ApiResult
import app.data.preferences.AppPreferences
import app.data.repositories.AuthRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.gson.Gson
import com.sollazo.live_exam.data.networking.request.AnonymousLoginRequest
import com.sollazo.live_exam.data.networking.request.ProfileApiRequest
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import kotlinx.coroutines.launch

/**
 * Sign-in: the startup version check, guest and Google sign-in, the signed-in user and the profile
 * tags chosen after the first sign-in.
 */
class LoginViewModel(
    private val appVersion: Long,
    private val authRepository: AuthRepository,
    val sharedPref: AppPreferences
) : ViewModel() {

    private val _startupEvent = MutableLiveData<Event<Unit>>()
    val startupEvent: LiveData<Event<Unit>> = _startupEvent
    private val _versionCheck = MutableLiveData<Event<Unit>>()
    val versionCheck: LiveData<Event<Unit>> = _versionCheck
    val _launchIntent = MutableLiveData<Event<LaunchRequest>>()
    val launchIntent: LiveData<Event<LaunchRequest>> = _launchIntent
    private val _userSignIn = MutableLiveData<Event<UserSignInApiResponse>>()
    val userSignIn: LiveData<Event<UserSignInApiResponse>> = _userSignIn
    private val _inviteLink = MutableLiveData<Event<Boolean>>()
    val inviteLink: LiveData<Event<Boolean>> = _inviteLink
    private val _snackbarMessage = MutableLiveData<Event<String>>()
    val snackbarMessage: LiveData<Event<String>> = _snackbarMessage
    /**
     * This is plain state, not an Event, so a new observer gets the last value again.
     */
    val loadingState = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loadingState

    /**
     * The server's app info comes first: its options are stored, and a newer version asks for an
     * update instead of going on with startup.
     */
    fun showLogin(showProgress: Boolean) {
        loadingState.value = showProgress
        viewModelScope.launch {
            // The cached data of a signed-out user goes with the session.
            if (sharedPref.prefs.getBoolean("SIGNED_OUT", false)) {
                authRepository.clearDataBase()
                // The flag is reset only after the clear returns, so a clear that is interrupted
                // runs again on the next launch.
                sharedPref.setSignedOut(false)
            }
            // A failed app-info call is not reported; startup goes on with whatever options were
            // stored before.
            val appInfo = authRepository.fetchAppInfo()
            if (appInfo is ApiResult.Success) {
                val gson = Gson()
                sharedPref.prefs.edit()
                    .putString("TAG_SELECT_OPTIONS", gson.toJson(appInfo.data.tags))
                    .putString("SUB_TAG_SELECT_OPTIONS", gson.toJson(appInfo.data.sub_tags))
                    .putString("ADMOB_VIDEO_AD_REWARD_COINS", appInfo.data.video_ad_coins.toString())
                    .apply()
                // For example, server version 42 against installed 41 fires versionCheck and
                // stops. An equal or lower server version falls through to startupEvent.
                if (appInfo.data.version > appVersion) {
                    _versionCheck.value = Event(Unit)
                    return@launch
                }
            }
            _startupEvent.value = Event(Unit)
        }
    }

    fun anonymousLogin(request: AnonymousLoginRequest) {
        viewModelScope.launch {
            when (val result = authRepository.guestSignIn(request)) {
                is ApiResult.Success -> navigateHome()
                is ApiResult.Failure -> showError(result)
            }
        }
    }

    // The Google account answers request 1001; the server then signs that user in.
    fun handleLoginResult(requestCode: Int, data: Intent?) {
        // Any other request code is ignored, and the loading state is left as it was.
        if (requestCode != 1001) return
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            // The Google status code is shown as it stands, so a code of 7 reads "Sign in failed:
            // 7".
            loadingState.value = false
            _snackbarMessage.value = Event("Sign in failed: ${e.statusCode}")
            return
        }
        // An account with no email ends the flow here without a message.
        val email = account?.email ?: return
        viewModelScope.launch {
            // Any referrer saved earlier by processDynamicLink goes with the sign-in; the value is
            // null if no link stored one.
            val referEmail = sharedPref.prefs.getString("REFER_EMAIL", null)
            when (val result = authRepository.googleSignIn(email, account.displayName, null, referEmail)) {
                is ApiResult.Success -> fetchUserData()
                is ApiResult.Failure -> showError(result)
            }
        }
    }

    /**
     * The signed-in user. Tags the profile already has are kept under the user key, so only a new
     * profile gets the tag chooser.
     */
    fun fetchUserData() {
        viewModelScope.launch {
            when (val result = authRepository.fetchUserInfo()) {
                is ApiResult.Success -> {
                    val user = result.data
                    // A null profile or a null tag list counts as no tags.
                    val tags = user.profile?.tags.orEmpty()
                    // The user is published below either way; only the caching step is skipped
                    // when there is no email or no tag.
                    if (user.email != null && tags.isNotEmpty()) {
                        sharedPref.prefs.edit().putString("CURRENT_USER_EMAIL", user.email).apply()
                        // The !! holds because a non-empty tag list needs a non-null profile.
                        // Nothing is saved when getUserKey returns null.
                        sharedPref.getUserKey()?.let { sharedPref.saveTags(it, Gson().toJson(ProfileApiRequest(user.profile!!))) }
                    }
                    _userSignIn.value = Event(user)
                }
                is ApiResult.Failure -> showError(result)
            }
        }
    }

    // A link the app was opened with may name the user who invited this one.
    fun processDynamicLink(linkData: PendingDynamicLinkData?) {
        // A link carrying ?referEmail=x stores x under REFER_EMAIL. A null link or a missing
        // parameter leaves any stored referrer unchanged.
        linkData?.link?.getQueryParameter("referEmail")?.let {
            sharedPref.prefs.edit().putString("REFER_EMAIL", it).apply()
        }
    }

    /**
     * inviteLink carries true here and false from notifyInviteLinkFailed, for the screen to
     * report.
     */
    fun notifyInviteLinkSuccess() {
        _inviteLink.value = Event(true)
    }

    fun notifyInviteLinkFailed() {
        _inviteLink.value = Event(false)
    }

    // Startup routing sends a signed-in user home.
    fun navigateHome() {
        // Fires the same event as showLogin's normal path; guest sign-in and a successful tag save
        // both end here.
        _startupEvent.value = Event(Unit)
    }

    fun saveTags(request: ProfileApiRequest) {
        viewModelScope.launch {
            // A failed save posts its message and does not navigate.
            when (val result = authRepository.saveProfile(request)) {
                is ApiResult.Success -> navigateHome()
                is ApiResult.Failure -> showError(result)
            }
        }
    }

    private fun showError(failure: ApiResult.Failure) {
        loadingState.value = false
        // When the exception has no message, the code is shown instead, so a code of 500 gives
        // "Error code: 500".
        _snackbarMessage.value = Event(failure.exception.message ?: "Error code: ${failure.code}")
    }
}
