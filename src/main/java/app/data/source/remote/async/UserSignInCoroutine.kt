/*
 * Calls getUserInfoDB with the given updateDate string through AuthRemoteRequest, wrapping the
 * response in ApiResult.Success or any caught Exception in ApiResult.Failure.
 */
package app.data.source.remote.async

import app.data.ApiResult
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse

class UserSignInCoroutine (private val source: AuthRemoteRequest) {

    suspend fun getUserSignInResponse(
        updateDate: String
    ): ApiResult<UserSignInApiResponse> {
        return try{
            // The connectivity check runs before any request; its failure path throws into the
            // catch below.
            if(source.interceptor.isInternetAvailable()){
                return ApiResult.Success(
                    source.apiRequest {
                        source.userSignInApiService.getUserInfoDB(updateDate)
                    }
                )
            }else{
                throw NoInternetException("No network connection")
            }
        }catch (e:Exception){
            // -1 marks errors that have no code of their own, such as the no-network case.
            if(e is RetroApiException) {
                return ApiResult.Failure(e, e.code)
            }else{
                return ApiResult.Failure(e, -1)
            }
        }
    }

}
