/*
 * Downloads the program database for one update date through a ProgramDataRemoteSource, which
 * supplies both the connectivity interceptor and the service, and returns an ApiResult. A missing
 * connection or a failed request becomes a Failure, and only a RetroApiException keeps its own
 * error code.
 */
package app.data.source.remote.async

import app.data.ApiResult
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.networking.response.ProgramApiResponse

class ProgramDataFetchCoroutine(
    private val source: ProgramDataRemoteSource,
    private val updateDate: String,
) {

    suspend operator fun invoke(): ApiResult<ProgramApiResponse> {
        return try {
            if (!source.interceptor.isInternetAvailable()) throw NoInternetException("No network connection")
            // The request runs inside the apiRequest wrapper that the source inherits.
            val response = source.apiRequest {
                source.programApiService.getProgramDB(updateDate)
            }
            ApiResult.Success(response)
        } catch (throwable: Exception) {
            when (throwable) {
                is RetroApiException -> ApiResult.Failure(
                    exception = throwable,
                    errorCode = throwable.errorCode,
                )
                // Failures without a server error code are reported with -1
                else -> ApiResult.Failure(throwable, errorCode = -1)
            }
        }
    }
}
