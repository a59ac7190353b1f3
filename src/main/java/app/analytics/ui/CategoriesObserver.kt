/*
 * Shows the analytics category list when a non-empty list arrives, swapping the empty-state view
 * for the list and feeding the list to the activity's adapter.
 */
package app.analytics.ui

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Analytics
import com.sollazo.live_exam.screens.analytics.AnalyticsActivity

class CategoriesObserver<T>(val activity: AnalyticsActivity) : Observer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: T) {
        // Any other value type throws ClassCastException here, and an empty list changes nothing,
        // so the previous views stay shown.
        val categories = t as List<Analytics>
        if (categories.isNotEmpty()) {
            with(activity) {
                noContent.visibility = View.GONE
                recyclerViewLayout.visibility = View.VISIBLE
                list.visibility = View.VISIBLE
                with(adapter) {
                    this.categories = categories
                    notifyDataSetChanged()
                }
                // The activity's pending flag limits the slide-in animation to the first non-empty
                // list.
                if (!pending) {
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.left_animation)
                    list.animation = animation
                    pending = true
                }
            }
        }
    }
}
