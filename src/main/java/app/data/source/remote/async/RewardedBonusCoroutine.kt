/*
 * Posts a multipart bonus-claim body through ProfileRemoteRequest and reports the outcome as an
 * ApiResult, so callers branch on Success or Failure instead of catching.
 */
package app.data.source.remote.async

import app.data.ApiResult
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse

class RewardedBonusCoroutine (private val source: ProfileRemoteRequest) {

    suspend fun getRewardedBonus( requestBody: okhttp3.MultipartBody,
    ): ApiResult<UserSignInApiResponse> {

        return try{
            // No connection means the thrown NoInternetException is caught below, giving Failure
            // with code -1.
            if(source.interceptor.isInternetAvailable()){
                return ApiResult.Success(
                    source.apiRequest {
                        source.userSignInApiService.getClaimBonusReward(requestBody)
                    }
                )
            }else{
                throw NoInternetException("No network connection")
            }
        }catch (e:Exception){
            // Failure carries the RetroApiException code; other errors use -1.
            if(e is RetroApiException) {
                return ApiResult.Failure(e, e.code)
            }else{
                return ApiResult.Failure(e, -1)
            }
        }
    }

}
