/*
 * Builds the profile data source from the database, prefs and an AuthRemoteRequest made from the
 * sign-in service and interceptor. Screens reach profile data only through profileDataSource.
 */
package app.data.repositories

import app.data.preferences.AppSharedPref
import app.data.source.remote.ProfileDataSource
import app.data.source.remote.async.AuthRemoteRequest
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.service.TempUserSignInApiService

class ProfileRepo(
    database: AppDatabase,
    appSharedPref: AppSharedPref,
    userSignInApiService: TempUserSignInApiService,
    interceptor: NetworkConnectionInterceptor
) {
    val profileDataSource = ProfileDataSource(database, appSharedPref, AuthRemoteRequest(userSignInApiService, interceptor))
}
