/*
 * Login answer: the token, empty when the server omits it.
 */
package com.sollazo.live_exam.data.networking.response

data class TokenResponse(val token: String = "")
