/*
 * The user's coin balance, zero unless the server sends it.
 */
package com.sollazo.live_exam.data.networking.response

data class BillingProfile(var coins: Int = 0)
