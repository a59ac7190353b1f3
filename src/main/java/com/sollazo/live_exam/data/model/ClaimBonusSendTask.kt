/*
 * Enqueues one multipart request through the service and reports the outcome to every listener
 * registered when the callback runs. A 2xx answer passes on its body, which may be null. Any other
 * status becomes a RetroApiException that carries the HTTP code and message. A transport failure
 * passes the original throwable. A listener added after the callback has run hears nothing.
 */
package com.sollazo.live_exam.data.model

import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import com.sollazo.live_exam.data.networking.service.TempUserSignInApiService
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends a bonus claim and tells the registered listeners how it went: the updated user, or the
 * failure with its HTTP code (-1 when no answer came).
 */
class ClaimBonusSendTask(private val service: TempUserSignInApiService) {

    interface Listener {
        fun onClaimBonusSendFailure(call: Call<UserSignInApiResponse>, t: Throwable, statusCode: Int)
        fun onClaimBonusSendResponse(response: UserSignInApiResponse?)
    }

    /**
     * A set, so registering the same listener twice still notifies it only once.
     */
    private val listeners = mutableSetOf<Listener>()

    fun registerListener(listener: Listener) = listeners.add(listener)

    fun unregisterListener(listener: Listener) = listeners.remove(listener)

    fun sendClaimBonus(body: MultipartBody) {
        service.sendClaimBonus(body).enqueue(object : Callback<UserSignInApiResponse> {
            override fun onResponse(call: Call<UserSignInApiResponse>, response: Response<UserSignInApiResponse>) {
                if (response.isSuccessful) {
                    // toList copies the set first, so a listener can unregister itself inside its
                    // callback without a ConcurrentModificationException.
                    listeners.toList().forEach { it.onClaimBonusSendResponse(response.body()) }
                } else {
                    val error = RetroApiException(response.code(), response.message())
                    listeners.toList().forEach { it.onClaimBonusSendFailure(call, error, response.code()) }
                }
            }

            override fun onFailure(call: Call<UserSignInApiResponse>, t: Throwable) {
                listeners.toList().forEach { it.onClaimBonusSendFailure(call, t, -1) }
            }
        })
    }
}
