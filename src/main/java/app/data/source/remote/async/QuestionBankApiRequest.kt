/*
 * Holds the question bank service and interceptor that the category, practice and question bank
 * fetches read, plus the inherited apiRequest wrapper.
 */
package app.data.source.remote.async

import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.SafeApiRequest
import com.sollazo.live_exam.data.networking.service.TempQuestionBankService

class QuestionBankApiRequest(
    val questionBankService: TempQuestionBankService,
    val interceptor: NetworkConnectionInterceptor
) : SafeApiRequest() {
}
