// Stand-in for Google Sign-In: the signed-in account.
package com.google.android.gms.auth.api.signin

class GoogleSignInAccount(
    val email: String?,
    val displayName: String?,
    val idToken: String?
)
