/*
 * When a category is selected, opens it from the category list screen and then finishes that
 * screen, so it leaves the back stack.
 */
package app.study.category

import androidx.lifecycle.Observer
import app.util.openCategory
import com.sollazo.live_exam.data.model.pojo.Category
import com.sollazo.live_exam.screens.study_category.CategoryListStudyActivity

class CategorySelectedObserver(private val activity: CategoryListStudyActivity) : Observer<Category> {
    override fun onChanged(category: Category) {
        activity.openCategory(category)
        activity.finish()
    }
}
