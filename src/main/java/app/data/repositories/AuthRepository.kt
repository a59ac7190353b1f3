/*
 * Signs the user in, loads and saves the user's profile, and clears local data on sign-out. Guest
 * and Google sign-in store the returned token in AppPreferences. fetchUserInfo sends the stored
 * update date, or an empty string when there is none. A successful user fetch or profile save
 * writes the user to the database and prefs through saveUser. Every result goes back to the caller
 * unchanged.
 */
package app.data.repositories

import app.data.ApiResult
import app.data.local.query.AuthLocalDeps
import app.data.local.query.ClearDataBaseAction
import app.data.local.query.ClearDataBaseCoroutine
import app.data.local.query.GetDbInfoCoroutine
import app.data.preferences.AppPreferences
import app.data.preferences.AppSharedPref
import app.data.source.local.storeUser
import app.data.source.remote.async.AuthRemoteRequest
import app.data.source.remote.async.GuestSignInCoroutine
import app.data.source.remote.async.UserSignInCoroutine
import app.data.source.remote.remoteCall
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.request.AnonymousLoginRequest
import com.sollazo.live_exam.data.networking.request.ProfileApiRequest
import com.sollazo.live_exam.data.networking.response.AppInfoApiResponse
import com.sollazo.live_exam.data.networking.response.TokenResponse
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import com.sollazo.live_exam.data.networking.service.TempUserSignInApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sign-in, the signed-in user and sign-out. A sign-in stores the server's token, which the
 * interceptor then sends; the user is stored with its update date.
 */
class AuthRepository(
    private val database: AppDatabase,
    private val appSharedPref: AppSharedPref,
    private val appPreferences: AppPreferences,
    userSignInApiService: TempUserSignInApiService,
    interceptor: NetworkConnectionInterceptor
) {
    private val localSource = AuthLocalDeps(appSharedPref, database)
    private val remoteSource = AuthRemoteRequest(userSignInApiService, interceptor)

    // The server's app version and the options it sets.
    suspend fun fetchAppInfo(): ApiResult<AppInfoApiResponse> =
        remoteCall(remoteSource, remoteSource.interceptor) { remoteSource.userSignInApiService.getAppInfo() }

    suspend fun guestSignIn(request: AnonymousLoginRequest): ApiResult<TokenResponse> {
        val result = GuestSignInCoroutine(remoteSource).getGuestSignInResponse(request)
        // Only a success stores the token. A failure leaves any earlier token in place.
        if (result is ApiResult.Success) appPreferences.setAuthToken(result.data.token)
        return result
    }

    suspend fun googleSignIn(email: String, name: String?, image: String?, referEmail: String?): ApiResult<TokenResponse> {
        // Unlike guestSignIn, this calls the service directly through remoteCall, passing the
        // optional name, image and referring email as given.
        val result = remoteCall(remoteSource, remoteSource.interceptor) {
            remoteSource.userSignInApiService.sendGoogleUserInfo(email, name, image, referEmail)
        }
        if (result is ApiResult.Success) appPreferences.setAuthToken(result.data.token)
        return result
    }

    suspend fun fetchUserInfo(): ApiResult<UserSignInApiResponse> {
        // Read on the IO dispatcher. A failure or a missing date leads to the empty string sent
        // below.
        val dbInfo = withContext(Dispatchers.IO) { GetDbInfoCoroutine(localSource)() }
        val updateDate = (dbInfo as? ApiResult.Success)?.data?.update_date
        val result = UserSignInCoroutine(remoteSource).getUserSignInResponse(updateDate ?: "")
        // saveUser finishes before the result is returned, so callers see the user already stored.
        if (result is ApiResult.Success) saveUser(result.data)
        return result
    }

    suspend fun saveProfile(request: ProfileApiRequest): ApiResult<UserSignInApiResponse> {
        val result = remoteCall(remoteSource, remoteSource.interceptor) {
            remoteSource.userSignInApiService.saveProfile(request)
        }
        if (result is ApiResult.Success) saveUser(result.data)
        return result
    }

    // Sign-out: every table is emptied.
    suspend fun clearDataBase(): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // ClearDataBaseAction runs only after ClearDataBaseCoroutine succeeds. Otherwise the
        // coroutine's result is returned and the action is skipped.
        val result = ClearDataBaseCoroutine(localSource)()
        if (result is ApiResult.Success) ClearDataBaseAction(localSource)() else result
    }

    /**
     * Runs on the IO dispatcher. storeUser also makes the user's id the current user id in
     * AppSharedPref.
     */
    private suspend fun saveUser(user: UserSignInApiResponse) = withContext(Dispatchers.IO) {
        // The invite dialog shares the user's referral code.
        appPreferences.referralCode = user.referral_code
        storeUser(database, appSharedPref, user)
    }
}
