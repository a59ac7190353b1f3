/*
 * Puts each delivered question list into the activity's adapter, marks the quiz as in progress and
 * wires the submit button to a confirmation dialog whose confirm action calls the view model's
 * submitQuiz.
 */
package app.exam.core.screens.quiz

import android.view.View
import androidx.lifecycle.Observer
import app.dialog.SubmitQuizDialog
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import com.sollazo.live_exam.screens.quiz.QuizActivity

// The loaded questions start the quiz; submitting first asks with the answered count.
class QuizResultsObserver(private val activity: QuizActivity) : Observer<List<QuestionContainer>> {
    override fun onChanged(questions: List<QuestionContainer>) {
        activity.adapter.questions = questions
        activity.adapter.notifyDataSetChanged()
        activity.isQuizInProgress = true
        // Each new list sets a new click listener, which replaces the earlier one, so the dialog's
        // total comes from the latest list.
        activity.findViewById<View>(R.id.btnSubmit).setOnClickListener {
            // answeredCount is read when the button is clicked, but the total is the list size
            // captured when this listener was set.
            val dialog = SubmitQuizDialog(questions.size, activity.adapter.answeredCount)
            dialog.listener = object : SubmitQuizDialog.Listener {
                override fun onSubmit() {
                    activity.quizViewModel.submitQuiz()
                }
            }
            dialog.show(activity.supportFragmentManager, "")
        }
    }
}
