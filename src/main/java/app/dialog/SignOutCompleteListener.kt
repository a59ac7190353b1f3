/*
 * Runs when Google sign-out completes, whether it succeeded or not, and calls SessionHelper's
 * sign-out only while the owning dialog still has a context.
 */
package app.dialog

import app.util.SessionHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class SignOutCompleteListener(private val owner: ClaimRewardDialog)  : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        val context = owner.context
        if (context != null) {
            SessionHelper.handleSignOut(context)
        }
    }
}
