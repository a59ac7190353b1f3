/*
 * Bundles the program service with the connectivity interceptor and inherits apiRequest, so
 * UserExamResponseFetch can check the network and call the service through one object.
 */
package app.data.source.remote.async

import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.SafeApiRequest
import com.sollazo.live_exam.data.networking.service.TempProgramApiService

class ProgramApiRequest(
    val programApiService: TempProgramApiService,
    val interceptor: NetworkConnectionInterceptor
) : SafeApiRequest() {
    /**
     * Returns the same interceptor instance under a second name.
     */
    val networkInterceptor get() = interceptor
}

// The program fetches name this holder ProgramRemoteSource.
typealias ProgramRemoteSource = ProgramApiRequest
