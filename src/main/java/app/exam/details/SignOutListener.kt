/*
 * Runs once the sign-out task completes, successful or not. It sends the user to sign-in and
 * finishes the details activity.
 */
package app.exam.details

import app.util.CoroutineUtils
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class SignOutListener(private val activity: ExamDetailsActivity) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        CoroutineUtils.openSignIn(activity)
        activity.finish()
    }
}
