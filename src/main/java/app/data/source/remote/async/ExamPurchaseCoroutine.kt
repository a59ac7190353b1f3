/*
 * Sends a multipart exam-purchase body through ExamRemoteRequest and turns the response or any
 * caught Exception into an ApiResult, so callers branch on Success or Failure.
 */
package app.data.source.remote.async

import app.data.ApiResult
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse

class ExamPurchaseCoroutine (private val source: ExamRemoteRequest) {

    suspend fun purchaseExamFromServer( requestBody: okhttp3.MultipartBody,
    ): ApiResult<UserSignInApiResponse> {

        return try{
            // Connectivity is checked before any request, and the NoInternetException thrown when
            // it fails lands in the catch below as Failure with code -1.
            if(source.interceptor.isInternetAvailable()){
                return ApiResult.Success(
                    source.apiRequest {
                        source.userSignInApiService.getExamPurchase(requestBody)
                    }
                )
            }else{
                throw NoInternetException("No network connection")
            }
        }catch (e:Exception){
            // Only RetroApiException carries a code to pass on; other exceptions get -1.
            if(e is RetroApiException) {
                return ApiResult.Failure(e, e.code)
            }else{
                return ApiResult.Failure(e, -1)
            }
        }
    }

}
