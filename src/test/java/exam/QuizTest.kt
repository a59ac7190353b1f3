/*
 * Runs the live quiz screen for quiz id 1 with type 8, after signing in and buying exam 1. The
 * first test checks that back opens a cancel dialog. It then answers one of five questions,
 * confirms the submit and reads the stored result for the signed-in user from the database. The
 * second test opens the submit dialog, restores the activity and checks that the dialog returns
 * with the same question count. Both tests wait for the adapter's five questions before touching
 * the list.
 */
package exam

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CancelQuizDialog
import app.dialog.SubmitQuizDialog
import backend.app
import backend.buyAndBuild
import backend.component
import backend.db
import backend.restored
import backend.signIn
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.quiz.QuizActivity
import com.sollazo.live_exam.screens.result.ResultDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J9: the live quiz loads, back asks first, an answer is chosen and the submit is scored and stored.
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    @Test
    fun quizIsAnsweredAndSubmitted() {
        signIn()
        buyAndBuild(1)
        val intent = Intent(app, QuizActivity::class.java).putExtra("_quiz_id_", 1).putExtra("_quiz_tyoe_", 8)
        val activity = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // list.childCount > 0 is needed as well, because the click below reaches into the first
        // laid-out row.
        waitFor { activity.adapter.itemCount == 5 && list.childCount > 0 }

        // Back during the quiz opens CancelQuizDialog; dismissing it leaves the quiz open for the
        // answer step.
        activity.onBackPressed()
        waitFor { activity.supportFragmentManager.fragments.any { it is CancelQuizDialog } }
        (activity.supportFragmentManager.fragments.first { it is CancelQuizDialog } as CancelQuizDialog).dismiss()

        // Question 1, option B (the right one).
        list.getChildAt(0).findViewById<ViewGroup>(R.id.optionsContent).getChildAt(1).findViewById<View>(R.id.optionView).performClick()
        // answeredCount reaching 1 confirms that the click on the second option was recorded
        // before the submit.
        waitFor { activity.adapter.answeredCount == 1 }

        activity.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is SubmitQuizDialog } }
        val submit = activity.supportFragmentManager.fragments.first { it is SubmitQuizDialog } as SubmitQuizDialog
        // The confirm button submits the quiz, which starts the result screen and finishes the
        // quiz, as the assertions below check.
        submit.dialog!!.findViewById<View>(R.id.collectBtnId).performClick()

        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ResultDetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        val userId = component.appSharedPref.get().getUserId()
        // The stored result is looked up by exam id 1 and the signed-in user's id.
        val stored = db { it.resultDao().getResult(1, userId) }
        assertEquals(1, stored.statistics!!.right)
        // 1 right plus 4 skipped accounts for all five questions; the single answer given was
        // correct.
        assertEquals(4, stored.statistics!!.skipped)
    }

    // After process death the quiz comes back on the same exam, its submit dialog with the same counts.
    @Test
    fun restoredQuizLoadsTheSameExam() {
        signIn()
        buyAndBuild(1)
        val intent = Intent(app, QuizActivity::class.java).putExtra("_quiz_id_", 1).putExtra("_quiz_tyoe_", 8)
        val controller = Robolectric.buildActivity(QuizActivity::class.java, intent).setup()
        waitFor { controller.get().adapter.itemCount == 5 }
        controller.get().findViewById<View>(R.id.btnSubmit).performClick()
        waitFor { controller.get().supportFragmentManager.fragments.any { it is SubmitQuizDialog } }
        // The submit dialog is read from the restored activity's fragment manager, so it must come
        // back with the screen rather than be reopened.
        val quiz = controller.restored()
        waitFor { quiz.adapter.itemCount == 5 }
        val submit = quiz.supportFragmentManager.fragments.first { it is SubmitQuizDialog } as SubmitQuizDialog
        // The count 5 matches the five questions awaited above, which shows that the restored quiz
        // loaded the same exam.
        assertEquals("5", submit.dialog!!.findViewById<TextView>(R.id.totalQuestion).text.toString())
    }
}
