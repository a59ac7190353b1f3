package com.sollazo.live_exam.common

import java.io.IOException

/**
 * An HTTP error answer; its status is read as code, code() and errorCode.
 */
class RetroApiException(val code: Int, message: String) : IOException(message) {
    val errorCode get() = code

    fun code() = code
}
