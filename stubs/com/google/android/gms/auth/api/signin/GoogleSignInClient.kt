// Stand-in for Google Sign-In: the sign-in request Intent (answered by whoever handles it) and a sign-out that completes at once.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(
    private val context: Context,
    private val options: GoogleSignInOptions
) {
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
            .setPackage(context.packageName)
            .putExtra("request_email", options.requestEmail)
            .putExtra("id_token_client_id", options.idTokenClientId)
            .putExtra("server_auth_code_client_id", options.serverAuthCodeClientId)

    fun signOut(): Task<Void> = Tasks.forResult(null)
}
