/*
 * Builds the Retrofit services used to talk to the server. Each service method makes a fresh
 * Retrofit from the current baseUrl, the shared OkHttp client extended with the given interceptor,
 * and a Gson converter. A change to baseUrl therefore reaches only services created after it.
 */
package com.sollazo.live_exam.data.networking

import com.google.gson.Gson
import com.sollazo.live_exam.data.networking.service.TempProgramApiService
import com.sollazo.live_exam.data.networking.service.TempQuestionBankService
import com.sollazo.live_exam.data.networking.service.TempUserSignInApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one server setting: every service is built from baseUrl, which the launcher and the tests may
 * set before the services are made.
 */
object ApiConfig {
    @JvmStatic
    var baseUrl = "http://127.0.0.1:8000/"

    /**
     * newBuilder in retrofit() shares this client's connection pool and dispatcher, and adds the
     * per-call interceptor without changing this instance.
     */
    private val client = OkHttpClient()
    private val gson = Gson()

    fun retrofit(interceptor: NetworkConnectionInterceptor): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client.newBuilder().addInterceptor(interceptor).build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    fun programApiService(interceptor: NetworkConnectionInterceptor): TempProgramApiService =
        retrofit(interceptor).create(TempProgramApiService::class.java)

    fun questionBankService(interceptor: NetworkConnectionInterceptor): TempQuestionBankService =
        retrofit(interceptor).create(TempQuestionBankService::class.java)

    fun userSignInApiService(interceptor: NetworkConnectionInterceptor): TempUserSignInApiService =
        retrofit(interceptor).create(TempUserSignInApiService::class.java)
}
