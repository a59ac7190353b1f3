/*
 * Fetches user exam data for updateDate through the program service, using the same connectivity
 * check, apiRequest call and ApiResult wrapping as the question bank fetches.
 */
package app.data.source.remote.async

import app.data.ApiResult
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.networking.response.UserExamsApiResponse

class UserExamResponseFetch(
    private val source: ProgramApiRequest,
    private val updateDate: String
) {
    suspend fun fetch(): ApiResult<UserExamsApiResponse> {
        return try {
            // Without a connection the service is never called; the thrown NoInternetException is
            // caught below and returned as Failure with code -1.
            if (source.interceptor.isInternetAvailable()) {
                val response = source.apiRequest { source.programApiService.getUserExamDB(updateDate) }
                ApiResult.Success(response)
            } else throw NoInternetException("No network connection")
        } catch (e: Exception) {
            if (e is RetroApiException)
                ApiResult.Failure(e, e.code)
            else
                ApiResult.Failure(e, -1)

        }
    }
}
