/*
 * Fetches the category list after a connectivity check through the shared interceptor, runs the
 * service call inside apiRequest, and returns either the response's categories or any caught
 * Exception as an ApiResult.
 */
package app.data.source.remote.async

import app.data.ApiResult
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.model.pojo.Category

class CategoriesFetch(private val source: QuestionBankApiRequest) {
    suspend fun fetch(): ApiResult<List<Category>> {
        return try {
            if (source.interceptor.isInternetAvailable()) {
                val response = source.apiRequest { source.questionBankService.getCategoryList() }
                ApiResult.Success(response.categories)
            } else throw NoInternetException("No network connection")
        } catch (e: Exception) {
            // Only RetroApiException carries its own code; any other Exception, including the
            // no-network case, reports -1.
            if (e is RetroApiException)
                ApiResult.Failure(e, e.code)
            else
                ApiResult.Failure(e, -1)

        }
    }
}
