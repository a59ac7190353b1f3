/*
 * Shows or hides the analytics progress bar, looking it up on each call; INVISIBLE keeps the bar's
 * layout space, unlike GONE.
 */
package app.analytics.ui

import android.view.View
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.analytics.AnalyticsActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class ProgressVisibilityListener(private val activity: AnalyticsActivity) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        with(activity.findViewById<MaterialProgressBar>(R.id.progressBar)) {
            visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }
}
