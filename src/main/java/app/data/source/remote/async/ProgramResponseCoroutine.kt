/*
 * Requests the same program database endpoint as the program data fetch, but through
 * ProgramRemoteSource, the source shared with the analytics and practice submission fetches. It
 * returns an ApiResult: a Success holding the response, or a Failure with the server error code or
 * -1.
 */
package app.data.source.remote.async

import app.data.ApiResult
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.networking.response.ProgramApiResponse

class ProgramResponseCoroutine(
    private val remoteSource: ProgramRemoteSource,
    private val updateDate: String,

    ) {

    suspend operator fun invoke(): ApiResult<ProgramApiResponse> {
        return try {
            // Checked before any request, so an offline device gets a Failure without the service
            // being called.
            if (!remoteSource.networkInterceptor.isInternetAvailable()) throw NoInternetException("No network connection")
            val response = remoteSource.apiRequest {
                remoteSource.programApiService.getProgramDB(updateDate)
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
