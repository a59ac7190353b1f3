/*
 * Shows the progress bar for true and hides it for false. It uses INVISIBLE, so the bar keeps its
 * layout space, and the view is looked up on each call.
 */
package app.study.category

import android.view.View
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.study_category.CategoryListStudyActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class ProgressVisibilityListener(private val activity: CategoryListStudyActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) activity.findViewById<MaterialProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        else activity.findViewById<MaterialProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
    }
}
