/*
 * Sends an anonymous login request through AuthRemoteRequest and returns the TokenResponse wrapped
 * as ApiResult.Success, or any caught Exception as ApiResult.Failure.
 */
package app.data.source.remote.async

import app.data.ApiResult
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.networking.request.AnonymousLoginRequest
import com.sollazo.live_exam.data.networking.response.TokenResponse

class GuestSignInCoroutine (private val source: AuthRemoteRequest) {

    suspend fun getGuestSignInResponse(
        loginRequest: AnonymousLoginRequest
    ): ApiResult<TokenResponse> {
        return try{
            // With no connection, the NoInternetException thrown below is caught by this same try,
            // so callers see Failure with code -1 rather than an exception.
            if(source.interceptor.isInternetAvailable()){
                return ApiResult.Success(
                    source.apiRequest {
                        source.userSignInApiService.sendAnonymousUserInfo(loginRequest)
                    }
                )
            }else{
                throw NoInternetException("No network connection")
            }
        }catch (e:Exception){
            // RetroApiException supplies its own code; anything else is tagged -1.
            if(e is RetroApiException) {
                return ApiResult.Failure(e, e.code)
            }else{
                return ApiResult.Failure(e, -1)
            }
        }
    }

}
