/*
 * Body of the anonymous login; every field may be null.
 */
package com.sollazo.live_exam.data.networking.request

data class AnonymousLoginRequest(
    val deviceId: String?,
    val referEmail: String?,
    val userCompositeKey: String?
)
