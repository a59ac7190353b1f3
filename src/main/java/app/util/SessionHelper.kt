package app.util

import android.content.Context
import android.content.Intent
import app.data.preferences.AppPreferences
import com.sollazo.live_exam.screens.login.LoginActivity

object SessionHelper {
    // The session has ended (the server refused the token): forget it and go back to sign-in.
    fun handleSignOut(context: Context) {
        val preferences = AppPreferences(context)
        preferences.setAuthToken(null)
        preferences.setSignedOut(true)
        context.startActivity(
            Intent(context, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
