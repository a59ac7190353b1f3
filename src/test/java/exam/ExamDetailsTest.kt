/*
 * Drives the exam details screen for exam id "1" under Robolectric. The first test reads its
 * labels and then presses join three times: with too few coins, after the video-ad reward, and
 * after the confirm dialog's purchase, then checks the quiz intent that the last press starts. The
 * second test compares the texts of three tagged dialogs before and after the activity is
 * recreated. The third seeds an end time and checks the countdown against it. The steps in the
 * first test must run in this order, because each join's outcome depends on the balance and
 * purchase state left by the step before.
 */
package exam

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialog.ExamConfirmDialog
import backend.app
import backend.dialog
import backend.seed
import backend.signIn
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity
import com.sollazo.live_exam.screens.quiz.QuizActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J8: an exam's details; too few coins, a video ad's coins, the purchase, then its live quiz.
@RunWith(RobolectricTestRunner::class)
class ExamDetailsTest {
    @Test
    fun examIsShownBoughtAndItsQuizOpens() {
        signIn()
        val intent = Intent(app, ExamDetailsActivity::class.java).putExtra("exam_id", "1")
        val activity = Robolectric.buildActivity(ExamDetailsActivity::class.java, intent).setup().get()
        // Title and a zero balance are awaited together so the cost check and the first join both
        // see loaded data: 0 coins against a cost of 10.
        waitFor { activity.labelExamTitle.text == "Physics Weekly Test 1" && activity.userCoin.text == "0" }
        assertEquals("10", activity.labelCost.text.toString())
        assertEquals("Running", activity.labelExamState.text.toString())

        // With 0 coins and a cost of 10, join opens the INSUFFICIENT_COINS dialog instead of a
        // purchase.
        activity.btnJoin.performClick()
        waitFor { activity.dialog("INSUFFICIENT_COINS") != null }

        activity.findViewById<View>(R.id.itemVideoAds).performClick()
        // After one ad the balance is 10, exactly the cost, so the next join can reach the confirm
        // dialog.
        waitFor { activity.userCoin.text == "10" && activity.dialog("SYLLABUS") != null }

        activity.btnJoin.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is ExamConfirmDialog } }
        // Clicking yes buys the exam; the test then waits on the view model's purchased flag
        // rather than on any view.
        val confirm = activity.supportFragmentManager.fragments.first { it is ExamConfirmDialog } as ExamConfirmDialog
        confirm.dialog!!.findViewById<View>(R.id.yesBtn).performClick()
        waitFor { ExamDetailsActivity.getViewModel(activity).currentExam?.purchased == true }

        // A third join on a purchased exam starts the quiz instead of opening a dialog.
        activity.btnJoin.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val quiz = shadowOf(app).nextStartedActivity
        assertEquals(QuizActivity::class.java.name, quiz.component!!.className)
        // The -1 defaults make an absent extra fail these assertions instead of matching by
        // chance.
        assertEquals(1, quiz.getIntExtra("_quiz_id_", -1))
        assertEquals(8, quiz.getIntExtra("_quiz_tyoe_", -1))
    }

    // Its dialogs (message, coins, invite), recreated with the screen, show the same text.
    @Test
    fun dialogsSurviveRecreation() {
        signIn()
        val controller = Robolectric.buildActivity(ExamDetailsActivity::class.java, Intent(app, ExamDetailsActivity::class.java).putExtra("exam_id", "1")).setup()
        val activity = controller.get()
        waitFor { activity.labelExamTitle.text == "Physics Weekly Test 1" }
        activity.findViewById<View>(R.id.itemVideoAds).performClick()
        activity.findViewById<View>(R.id.itemInvite).performClick()
        ExamDetailsActivity.showExamRunningMessage(activity)
        // The empty-string tag is looked up alongside SYLLABUS and INVITE; the three are opened by
        // the ad click, the invite click and showExamRunningMessage, and all must exist before
        // their texts are read.
        waitFor { listOf("", "SYLLABUS", "INVITE").all { activity.dialog(it) != null } }
        val texts = { a: ExamDetailsActivity -> listOf("", "SYLLABUS", "INVITE").map { tag ->
            val window = a.dialog(tag)!!.dialog!!.window!!.decorView
            // Each dialog's text comes from the first of labelMessage, labelExamSyllabus or the
            // platform message view found in its window, so one lambda reads custom-layout and
            // alert-style dialogs alike.
            window.findViewById<TextView>(R.id.labelMessage)?.text ?: window.findViewById<TextView>(R.id.labelExamSyllabus)?.text ?: window.findViewById<TextView>(android.R.id.message).text
        }.map { it.toString() } }
        val shown = texts(activity)
        // After recreate(), controller.get() returns the new activity, so the second texts call
        // reads the recreated dialogs, not the old ones.
        controller.recreate()
        assertEquals(shown, texts(controller.get()))
    }

    // The end time's fraction (".990000", microseconds) moves the countdown by under a second.
    @Test
    fun countdownReadsMicroseconds() {
        // ends_in_minutes 120.0165 is 120 minutes plus 0.0165 × 60 = 0.99 s, the fraction that the
        // test name refers to.
        signIn(seed { s -> s.getAsJsonArray("exams")[0].asJsonObject.addProperty("ends_in_minutes", 120.0165) })
        val intent = Intent(app, ExamDetailsActivity::class.java).putExtra("exam_id", "1")
        val activity = Robolectric.buildActivity(ExamDetailsActivity::class.java, intent).setup().get()
        waitFor { activity.mCvCountdownView.remainTime > 0 }
        // 120 minutes is 7,200,000 ms; the range allows up to 100 s already elapsed below and
        // 1,000 ms above, so a countdown that misreads the fraction by more than a second fails.
        assertTrue(activity.mCvCountdownView.remainTime in 7_100_000..7_201_000)
    }
}
