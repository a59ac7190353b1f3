/*
 * Bundles the API service and connectivity interceptor the submit coroutines use, and inherits
 * apiRequest from SafeApiRequest.
 */
package app.data.source.remote.async

import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.SafeApiRequest
import com.sollazo.live_exam.data.networking.service.TempProgramApiService

class ResultSubmitRemoteSource(
    val programApiService: TempProgramApiService,
    val interceptor: NetworkConnectionInterceptor
) : SafeApiRequest()
