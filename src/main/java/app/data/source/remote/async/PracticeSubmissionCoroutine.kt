/*
 * Loads practice submissions for one update date and returns them as an ApiResult, so callers
 * branch on Success or Failure instead of catching exceptions. The steps match the analytics
 * fetch: a connectivity check, a wrapped service call, then mapping of errors.
 */
package app.data.source.remote.async

import app.data.ApiResult
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.networking.response.PracticeSubmissionApiResponse

class PracticeSubmissionCoroutine(
    private val remoteSource: ProgramRemoteSource,
    private val updateDate: String
) {

    suspend operator fun invoke(): ApiResult<PracticeSubmissionApiResponse> {
        return try {
            // Offline calls never reach the service, because the thrown exception goes straight to
            // the catch below.
            if (!remoteSource.networkInterceptor.isInternetAvailable()) throw NoInternetException(
                "No network connection"
            )
            val response = remoteSource.apiRequest {
                remoteSource.programApiService.getPracticeSubmissions(updateDate)
            }
            // Reached only when both the connectivity check and the wrapped request finish without
            // throwing.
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
