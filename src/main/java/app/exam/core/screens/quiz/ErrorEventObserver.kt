package app.exam.core.screens.quiz

import androidx.lifecycle.Observer
import app.data.ApiResult
import app.dialog.MessageDialog2
import com.sollazo.live_exam.screens.quiz.QuizActivity

// Tells what went wrong; a quiz that could not load closes with the message.
class ErrorEventObserver(private val activity: QuizActivity) : Observer<ApiResult.Failure> {
    override fun onChanged(failure: ApiResult.Failure) {
        val dialog = MessageDialog2(failure.exception.message ?: "Something went wrong")
        if (!activity.isQuizInProgress) dialog.listener = object : MessageDialog2.OnDismissListener {
            override fun onDismiss() {
                activity.finish()
            }
        }
        dialog.show(activity.supportFragmentManager, "")
    }
}
