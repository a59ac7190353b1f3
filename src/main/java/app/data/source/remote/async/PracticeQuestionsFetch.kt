/*
 * Requests questionCount practice questions after a connectivity check and returns the service's
 * list as ApiResult.Success, or any caught Exception as ApiResult.Failure.
 */
package app.data.source.remote.async

import app.data.ApiResult
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.model.pojo.Question

class PracticeQuestionsFetch(
    private val source: QuestionBankApiRequest,
    private val questionCount: Int
) {
    suspend fun fetch(): ApiResult<List<Question>> {
        return try {
            if (source.interceptor.isInternetAvailable()) {
                val response =
                    source.apiRequest { source.questionBankService.getPracticeQuestions(questionCount) }
                // The whole response is already the list, unlike the category fetch, which unwraps
                // a field.
                ApiResult.Success(response)
            } else throw NoInternetException("No network connection")
        } catch (e: Exception) {
            // RetroApiException supplies its own code; anything else, such as NoInternetException,
            // gets -1.
            if (e is RetroApiException)
                ApiResult.Failure(e, e.code)
            else
                ApiResult.Failure(e, -1)

        }
    }
}
