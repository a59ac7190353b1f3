package com.sollazo.live_exam.data.networking.service

import com.sollazo.live_exam.data.networking.request.AnonymousLoginRequest
import com.sollazo.live_exam.data.networking.request.ProfileApiRequest
import com.sollazo.live_exam.data.networking.response.AppInfoApiResponse
import com.sollazo.live_exam.data.networking.response.TokenResponse
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Sign-in, the user's profile and coins: purchases and bonus claims answer with the updated user.
 */
interface TempUserSignInApiService {

    // The app's current version and the options the server sets (exam tags, groups, ad coins).
    @GET("accounts/v1/app-info/")
    suspend fun getAppInfo(): Response<AppInfoApiResponse>

    @POST("accounts/v1/anonymous-login/")
    suspend fun sendAnonymousUserInfo(@Body loginRequest: AnonymousLoginRequest): Response<TokenResponse>

    @FormUrlEncoded
    @POST("accounts/v1/google-login/")
    suspend fun sendGoogleUserInfo(
        @Field("email") email: String,
        @Field("name") name: String?,
        @Field("image") image: String?,
        @Field("refer_email") referEmail: String?
    ): Response<TokenResponse>

    @GET("accounts/v1/user-info/")
    suspend fun getUserInfoDB(@Query("update_date") updateDate: String): Response<UserSignInApiResponse>

    @PATCH("accounts/v1/user-info/")
    suspend fun saveProfile(@Body request: ProfileApiRequest): Response<UserSignInApiResponse>

    // Multipart form: exam=<id>.
    @POST("exam/v3/purchases/")
    suspend fun getExamPurchase(@Body requestBody: MultipartBody): Response<UserSignInApiResponse>

    // Multipart form: category=ads, or category=exam_reward with transaction=<id>.
    @POST("accounts/v1/claim-bonus/")
    suspend fun getClaimBonusReward(@Body requestBody: MultipartBody): Response<UserSignInApiResponse>

    // The same claim as a Call, for ClaimBonusSendTask.
    @POST("accounts/v1/claim-bonus/")
    fun sendClaimBonus(@Body requestBody: MultipartBody): Call<UserSignInApiResponse>
}
