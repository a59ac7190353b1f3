/*
 * Pushes each new category list into the CategoryAdapter already attached to the activity's list
 * and redraws it. The cast fails if a different adapter, or none, is attached.
 */
package app.screens.category

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Category
import com.sollazo.live_exam.screens.category.CategoryListPracticeActivity

class CategoryDataObserver(private val activity: CategoryListPracticeActivity) : Observer<List<Category>> {
    override fun onChanged(categories: List<Category>) {
        with(activity.findViewById<RecyclerView>(R.id.list).adapter as CategoryAdapter) {
            this.categories = categories
            notifyDataSetChanged()
        }
    }
}
