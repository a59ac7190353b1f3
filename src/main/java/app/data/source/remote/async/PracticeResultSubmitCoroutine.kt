/*
 * Submits a practice result as one suspend call and returns an ApiResult instead of throwing.
 * Connectivity is checked through the source's interceptor first. The service call then runs
 * inside the source's apiRequest, and any exception becomes a Failure.
 */
package app.data.source.remote.async

import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.model.pojo.PracticeResult
import com.sollazo.live_exam.data.networking.request.PracticeResultSubmitApiRequest
import app.data.ApiResult

class PracticeResultSubmitCoroutine(
    private val source: ResultSubmitRemoteSource,
    private val request: PracticeResultSubmitApiRequest
) {
        suspend operator fun invoke(): ApiResult<PracticeResult> {
            return try {
                if (source.interceptor.isInternetAvailable()) {
                    val result = source.apiRequest { source.programApiService.practiceResultSubmit(request) }
                    ApiResult.Success(result)
                } else {
                    // Caught just below, so offline calls end as Failure with code -1.
                    throw NoInternetException("No network connection")
                }
            } catch (e: Exception) {
                if (e is RetroApiException) {
                    ApiResult.Failure(e, e.code())
                } else {
                    ApiResult.Failure(e, -1)
                }
            }
        }
}
