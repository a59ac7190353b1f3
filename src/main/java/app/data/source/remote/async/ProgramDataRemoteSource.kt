/*
 * Holds the service and connectivity interceptor used by the program data fetch, and inherits
 * apiRequest from SafeApiRequest for wrapping calls.
 */
package app.data.source.remote.async

import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.SafeApiRequest
import com.sollazo.live_exam.data.networking.service.TempProgramApiService

class ProgramDataRemoteSource  constructor(

    val programApiService: TempProgramApiService,
    val interceptor: NetworkConnectionInterceptor

) : SafeApiRequest() {
}
