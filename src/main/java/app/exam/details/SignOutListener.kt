package app.exam.details

import app.common.CoroutineUtils
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity
import c.e.b.c.k.c_2
import c.e.b.c.k.g

class SignOutListener(private val activity: ExamDetailsActivity) : c_2<Void> {

    /**
     * Opens sign-in before finishing this activity, so the user lands there.
     */
    override fun a(it: g<Void>) {
        CoroutineUtils.openSignIn(activity)
        activity.finish()
    }
}
