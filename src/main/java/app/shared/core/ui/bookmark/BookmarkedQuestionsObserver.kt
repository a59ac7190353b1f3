/*
 * When the bookmarked questions arrive, hides the loading indicator and hands a mutable copy of
 * them to the list's adapter, which must already be a BookmarkQuestionAdapter or the cast throws.
 */
package app.shared.core.ui.bookmark

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Question
import com.sollazo.live_exam.screens.bookmark.BookmarkActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class BookmarkedQuestionsObserver(private val activity: BookmarkActivity) : Observer<List<Question>> {
    override fun onChanged(questions: List<Question>) {
        activity.findViewById<MaterialProgressBar>(R.id.progressBar).visibility = View.GONE
        with(activity.findViewById<RecyclerView>(R.id.list).adapter as BookmarkQuestionAdapter) {
            // A copy, so removals in the adapter leave the observed list untouched.
            this.questions = questions.toMutableList()
            notifyDataSetChanged()
        }
    }
}
