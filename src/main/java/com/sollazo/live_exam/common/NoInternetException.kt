/*
 * An IOException subtype that carries only its message text.
 */
package com.sollazo.live_exam.common

import java.io.IOException

class NoInternetException(message: String) : IOException(message)
