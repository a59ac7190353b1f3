/*
 * Downloads question bank data for one category by passing categoryId and updateDate to the
 * service after a connectivity check. It turns the response, or any caught Exception, into an
 * ApiResult.
 */
package app.data.source.remote.async

import app.data.ApiResult
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.networking.response.QuestionBankResponse

class QuestionBankFetch(
    private val source: QuestionBankApiRequest,
    private val categoryId: Int,
    private val updateDate: String
) {

    suspend fun fetch(): ApiResult<QuestionBankResponse> {
        return try {
            if (source.interceptor.isInternetAvailable()) {
                val response = source.apiRequest {
                    source.questionBankService.getQuestionBankDB(
                        categoryId,
                        updateDate
                    )
                }
                ApiResult.Success(response)
            } else throw NoInternetException("No network connection")
        } catch (e: Exception) {
            // RetroApiException keeps its own code; every other Exception maps to -1.
            if (e is RetroApiException)
                ApiResult.Failure(e, e.code)
            else
                ApiResult.Failure(e, -1)

        }
    }
}
