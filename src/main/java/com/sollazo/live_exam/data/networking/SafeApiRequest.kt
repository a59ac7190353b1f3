package com.sollazo.live_exam.data.networking

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sollazo.live_exam.common.RetroApiException
import retrofit2.Response

abstract class SafeApiRequest {

    // The body of a successful answer; otherwise RetroApiException with the HTTP code and the
    // server's message ("detail" of a JSON error body, or the body as text).
    suspend fun <T : Any> apiRequest(call: suspend () -> Response<T>): T {
        val response = call.invoke()
        if (response.isSuccessful) return response.body()!!
        val text = response.errorBody()?.string().orEmpty()
        val message = try {
            Gson().fromJson(text, JsonObject::class.java)?.get("detail")?.asString ?: text
        } catch (e: Exception) {
            text
        }
        throw RetroApiException(response.code(), message.ifEmpty { "Error code: ${response.code()}" })
    }
}
