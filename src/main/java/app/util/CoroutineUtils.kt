package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.sollazo.live_exam.data.model.pojo.Category
import com.sollazo.live_exam.data.model.pojo.ProgramQuestion
import com.sollazo.live_exam.data.model.pojo.Question
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity
import com.sollazo.live_exam.screens.login.LoginActivity
import com.sollazo.live_exam.screens.main.MainActivity
import com.sollazo.live_exam.screens.quiz.QuizActivity
import com.sollazo.live_exam.screens.result.ResultDetailsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Helpers the screens share: coroutine launch and cancel, and the moves between screens.
 */
object CoroutineUtils {

    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    fun cancel(context: CoroutineContext) = context.cancel()

    // A required value that is missing is a programming error.
    fun <T> checkRequirement(value: T?, clazz: Class<T>) {
        if (value == null) throw IllegalStateException(clazz.canonicalName + " must be set")
    }

    fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    fun navigateToHome(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    // Leaving an exam opened on its own goes back to home.
    fun leaveExam(activity: Activity) = activity.startActivity(Intent(activity, MainActivity::class.java))

    // The session is over: sign-in opens on a fresh task.
    fun startLoginActivity(context: Context) = context.startActivity(
        Intent(context, LoginActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )

    fun openSignIn(activity: Activity) = startLoginActivity(activity)

    fun onTaskComplete(activity: Activity) {
        startLoginActivity(activity)
        activity.finish()
    }

    // The selected exam's result: its id and mode are already stored.
    fun openNextScreen(context: Context) = context.startActivity(Intent(context, ResultDetailsActivity::class.java))

    fun dismissAdLoading(context: Context) = openNextScreen(context)

    // No ad to show: carry on as after one.
    fun showFallback(activity: ExamDetailsActivity) = activity.handleAdFinished()

    fun showFallbackAd(activity: QuizActivity) = activity.openResult()

    fun startStudy(activity: Activity, category: Category) = activity.openCategory(category)

    fun resumeStudy(activity: Activity, category: Category) = activity.openCategory(category)

    // A stored exam question in the form the question lists show.
    fun toQuestion(row: ProgramQuestion) = Question(
        id = row.id,
        question = row.question,
        options = row.options,
        questionType = "ProgramQuestion",
        is_bookmarked = row.is_bookmarked
    )
}
