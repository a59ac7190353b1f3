/*
 * An OkHttp interceptor that ApiConfig adds to each client it builds. It checks connectivity first
 * and throws NoInternetException before the request leaves. Otherwise it copies the request, adds
 * an Authorization header "Token <value>" only when a token is saved, and proceeds.
 */
package com.sollazo.live_exam.data.networking

import android.content.Context
import android.net.ConnectivityManager
import app.data.preferences.AppPreferences
import com.sollazo.live_exam.common.NoInternetException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stops requests while offline and sends the stored AUTH_TOKEN, so the server knows the user.
 */
class NetworkConnectionInterceptor(context: Context) : Interceptor {
    /**
     * Held as the application context, so keeping it does not keep an activity alive.
     */
    private val applicationContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isInternetAvailable()) throw NoInternetException("No network connection")
        val request = chain.request().newBuilder()
        AppPreferences(applicationContext).getAuthToken()?.let { request.header("Authorization", "Token $it") }
        return chain.proceed(request.build())
    }

    fun isInternetAvailable(): Boolean {
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
