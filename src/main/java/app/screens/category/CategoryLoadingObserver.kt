/*
 * Shows the category screen's progress bar while loading is true and removes it from layout
 * otherwise; the view is looked up again on each change.
 */
package app.screens.category

import android.view.View
import androidx.lifecycle.Observer
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.category.CategoryListPracticeActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class CategoryLoadingObserver(private val activity: CategoryListPracticeActivity) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        activity.findViewById<MaterialProgressBar>(R.id.progressBar).visibility = if (loading) View.VISIBLE else View.GONE
    }
}
