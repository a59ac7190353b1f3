/*
 * Submits a result through the shared remote source as one suspend call. It returns Success with
 * the response, or Failure for any Exception raised, including the offline case.
 */
package app.data.source.remote.async

import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.model.pojo.Result
import com.sollazo.live_exam.data.networking.request.ResultSubmitApiRequest
import app.data.ApiResult

class ResultSubmitCoroutine(
    private val source: ResultSubmitRemoteSource,
    private val request: ResultSubmitApiRequest
) {
    suspend operator fun invoke(): ApiResult<Result> {
        return try {
            if (source.interceptor.isInternetAvailable()) {
                val result = source.apiRequest { source.programApiService.resultSubmit(request) }
                ApiResult.Success(result)
            } else {
                throw NoInternetException("No network connection")
            }
        } catch (e: Exception) {
            // RetroApiException supplies its own code(); every other exception, including
            // NoInternetException, is reported with -1.
            if (e is RetroApiException) {
                ApiResult.Failure(e, e.code())
            } else {
                ApiResult.Failure(e, -1)
            }
        }
    }
}
