/*
 * Puts a loaded question list into the study screen's adapter: it wraps the list in a new
 * StudyQuestionContainer, redraws every row and hides the progress bar.
 */
package app.study

import android.view.View
import androidx.lifecycle.Observer
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.data_structure.StudyQuestionContainer
import com.sollazo.live_exam.data.model.pojo.Question
import com.sollazo.live_exam.screens.study.StudyQuestionListActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class StudyQuestionsObserver<T>(private val activity: StudyQuestionListActivity) : Observer<T> {
    override fun onChanged(t: T?) {
        t as List<Question>?
        if (t != null) {
            val adapter = activity.adapter
            adapter.studyQuestionContainer = StudyQuestionContainer(t)
            adapter.notifyDataSetChanged()
            activity.findViewById<MaterialProgressBar>(R.id.progressBar).visibility = View.GONE
        }
    }
}
