/*
 * Pushes each new category list into the adapter and redraws it. Only while resumePending is false
 * does it animate the list, save the values through the view model and set the flag. Because the
 * flag is set, the list that the save publishes again does not repeat this step.
 */
package app.study.category

import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.study_category.CategoryListStudyActivity
import com.sollazo.live_exam.data.model.data_structure.StudyCategoryContainer

class CategoryListObserver(private val activity: CategoryListStudyActivity) : Observer<List<StudyCategoryContainer>> {
    override fun onChanged(list: List<StudyCategoryContainer>) {
        activity.adapter.containers = list
        activity.adapter.notifyDataSetChanged()
        if (!activity.resumePending) {
            val animation = AnimationUtils.loadAnimation(activity, R.anim.left_animation)
            activity.list.animation = animation
            activity.viewModel.updateValues(list)
            activity.resumePending = true
        }
    }
}
