// Stand-in for Google Sign-In: hands out the client and reads the account from the Intent that answers the sign-in request.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    // GoogleSignInStatusCodes.SIGN_IN_FAILED
    private const val SIGN_IN_FAILED = 12500

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(context, options)

    // The answering Intent carries the account as the extras "email", "name" and "id_token".
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra("email")
            ?: return Tasks.forException(ApiException(Status(SIGN_IN_FAILED)))
        return Tasks.forResult(GoogleSignInAccount(email, data.getStringExtra("name"), data.getStringExtra("id_token")))
    }
}
