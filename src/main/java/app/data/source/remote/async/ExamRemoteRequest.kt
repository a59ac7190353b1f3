/*
 * Holds two API services and the network interceptor, inheriting apiRequest from SafeApiRequest;
 * ExamPurchaseCoroutine calls its TempUserSignInApiService through that apiRequest.
 */
package app.data.source.remote.async

import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.SafeApiRequest
import com.sollazo.live_exam.data.networking.service.TempProgramApiService
import com.sollazo.live_exam.data.networking.service.TempUserSignInApiService

class ExamRemoteRequest(val userSignInApiService: TempUserSignInApiService, val interceptor: NetworkConnectionInterceptor, val programApiService: TempProgramApiService) : SafeApiRequest() {
}
