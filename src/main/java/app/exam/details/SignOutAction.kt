package app.exam.details

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import c.e.b.c.k.d0
import c.e.b.c.k.i_2

class SignOutAction(private val owner: ExamEventHandler) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val activity = owner.activity
        val mGoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        val signInClient = c.e.b.c.b.a.d.a(activity, mGoogleSignInOptions)
        // Local token and user id are reset before the sign-out request finishes; navigation waits
        // for SignOutListener.
        activity.defaultSharedPref.prefs.edit().putString("AUTH_TOKEN", null).apply()
        activity.appSharedPref.setUserId(-1)
        (signInClient.d() as d0)
            .q(i_2.a, SignOutListener(activity))
    }
}
