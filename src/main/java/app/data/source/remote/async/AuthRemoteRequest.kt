/*
 * Holds a TempUserSignInApiService and a NetworkConnectionInterceptor for GuestSignInCoroutine and
 * UserSignInCoroutine, which call its inherited apiRequest.
 */
package app.data.source.remote.async

import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.SafeApiRequest
import com.sollazo.live_exam.data.networking.service.TempUserSignInApiService

class AuthRemoteRequest(val userSignInApiService: TempUserSignInApiService, val interceptor: NetworkConnectionInterceptor) : SafeApiRequest() {
}
