/*
 * Refreshes the signed-in user from the service, then returns the billing profile of the user
 * whose id the preferences hold, as read from the local database. It returns null when no such
 * user row or profile exists.
 */
package app.data.source.remote

import app.data.ApiResult
import app.data.preferences.AppSharedPref
import app.data.source.local.storeUser
import app.data.source.remote.async.AuthRemoteRequest
import app.data.source.remote.async.UserSignInCoroutine
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.networking.response.BillingProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user's coins: the user is fetched and stored, then read back.
 */
class ProfileDataSource(
    private val database: AppDatabase,
    private val appSharedPref: AppSharedPref,
    private val remoteSource: AuthRemoteRequest
) {
    suspend fun getBillingProfile(): BillingProfile? {
        val result = UserSignInCoroutine(remoteSource).getUserSignInResponse("")
        // The service call runs on the caller's dispatcher. Only storing and reading move to IO,
        // and the read comes after the store.
        return withContext(Dispatchers.IO) {
            // When the result is not Success, nothing is stored and the read returns whatever row
            // is already kept for that id.
            if (result is ApiResult.Success) storeUser(database, appSharedPref, result.data)
            database.userDao().getUser(appSharedPref.getUserId())?.billing_profile
        }
    }
}
