/*
 * Fetches user analytics for one update date and reports the outcome as an ApiResult rather than
 * throwing. It checks connectivity first, then runs the service call inside the remote source's
 * apiRequest wrapper.
 */
package app.data.source.remote.async

import app.data.ApiResult
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.networking.response.UserAnalyticsApiResponse

class AnalyticsResponseCoroutine(
    private val remoteSource: ProgramRemoteSource,
    private val updateDate: String
) {

    suspend operator fun invoke(): ApiResult<UserAnalyticsApiResponse> {
        return try {
            // This is thrown inside the try, so the catch below returns it as a Failure instead of
            // letting it escape to the caller.
            if (!remoteSource.networkInterceptor.isInternetAvailable()) throw NoInternetException(
                "No network connection"
            )
            val response = remoteSource.apiRequest {
                remoteSource.programApiService.getAnalytics(updateDate)
            }
            ApiResult.Success(response)
        } catch (throwable: Exception) {
            // Only RetroApiException supplies a server error code to pass through.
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
