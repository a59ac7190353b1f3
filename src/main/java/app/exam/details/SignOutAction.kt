/*
 * Signs the user out. It first clears the stored auth token and sets the user id to -1, then signs
 * out the Google client built with default options. When that task completes, SignOutListener runs
 * on the main thread.
 */
package app.exam.details

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.TaskExecutors

internal class SignOutAction(private val owner: ExamEventHandler) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val activity = owner.activity
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        val signInClient = GoogleSignIn.getClient(activity, signInOptions)
        // Local credentials are cleared right away, before Google sign-out finishes and whether or
        // not it succeeds.
        activity.defaultSharedPref.prefs.edit().putString("AUTH_TOKEN", null).apply()
        activity.appSharedPref.setUserId(-1)
        signInClient.signOut()
            .addOnCompleteListener(TaskExecutors.MAIN_THREAD, SignOutListener(activity))
    }
}
