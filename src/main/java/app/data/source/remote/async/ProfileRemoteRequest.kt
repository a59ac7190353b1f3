/*
 * Holds a TempUserSignInApiService and a NetworkConnectionInterceptor for RewardedBonusCoroutine,
 * which calls the service through the apiRequest inherited from SafeApiRequest.
 */
package app.data.source.remote.async

import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.SafeApiRequest
import com.sollazo.live_exam.data.networking.service.TempUserSignInApiService

class ProfileRemoteRequest(val userSignInApiService: TempUserSignInApiService, val interceptor: NetworkConnectionInterceptor) : SafeApiRequest() {
}
