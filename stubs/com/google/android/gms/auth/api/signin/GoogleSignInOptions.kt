// Stand-in for Google Sign-In: what the sign-in request asks for.
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor(
    val requestEmail: Boolean,
    val idTokenClientId: String?,
    val serverAuthCodeClientId: String?
) {
    class Builder(options: GoogleSignInOptions) {
        private var requestEmail = options.requestEmail
        private var idTokenClientId = options.idTokenClientId
        private var serverAuthCodeClientId = options.serverAuthCodeClientId

        fun requestEmail() = apply { requestEmail = true }

        /**
         * The real Builder rejects two different server client ids; here each call just
         * overwrites.
         */
        fun requestIdToken(serverClientId: String) = apply { idTokenClientId = serverClientId }

        fun requestServerAuthCode(serverClientId: String) = apply { serverAuthCodeClientId = serverClientId }

        fun build() = GoogleSignInOptions(requestEmail, idTokenClientId, serverAuthCodeClientId)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(false, null, null)
    }
}
