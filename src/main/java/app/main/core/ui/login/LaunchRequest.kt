package app.main.core.ui.login

import android.content.Intent

/**
 * An activity the login screen starts for a result, with its request code.
 */
data class LaunchRequest(val intent: Intent, val requestCode: Int)
