/*
 * Hides the spinner and hands each delivered question list to the answer sheet adapter. It then
 * attaches a new bookmark listener that reaches the fragment through this observer.
 */
package app.answersheet

import android.view.View
import androidx.lifecycle.Observer
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import com.sollazo.hsc_university_admission.R
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class AnswerSheetObserver<T>(val fragment: AnswerSheetFragment) : Observer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: T) {
        // The value must be a List<QuestionContainer>, or this throws ClassCastException.
        val questions = t as List<QuestionContainer>
        fragment.requireView().findViewById<MaterialProgressBar>(R.id.progressBar).visibility = View.GONE
        with(fragment.answerSheetAdapter) {
            setQuestions(questions)
            listener = BookmarkListener(this@AnswerSheetObserver)
        }
    }
}
