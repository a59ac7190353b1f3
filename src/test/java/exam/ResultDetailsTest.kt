/*
 * Opens the result screen after exam 1 is bought and submitted with answers 1 and 0, then checks
 * the header labels, the statistics labels, the wrong-answers page and the skipped list. The
 * statistics labels are found with findViewById and awaited on their own, since they may not exist
 * yet when the score appears.
 */
package exam

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.buyAndBuild
import backend.signIn
import backend.submitQuiz
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.result.ResultDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// J10: the result of a submitted exam: score, rank, time, statistics and the wrong answers' tab.
@RunWith(RobolectricTestRunner::class)
class ResultDetailsTest {
    @Test
    fun resultIsShown() {
        signIn()
        buyAndBuild(1)
        submitQuiz(1, listOf(1, 0))
        val activity = Robolectric.buildActivity(ResultDetailsActivity::class.java).setup().get()
        waitFor { activity.binding.labelScore.text.toString() == "Score: 0.75" }
        assertEquals("Physics Weekly Test 1", activity.binding.labelExamTitle.text.toString())
        assertEquals("Rank: 3", activity.binding.labelRank.text.toString())
        assertEquals("Time: 1:00", activity.binding.labelTime.text.toString())
        waitFor { activity.findViewById<TextView>(R.id.labelRight)?.text.toString() == "Right: 1" }
        assertEquals("Wrong: 1", activity.findViewById<TextView>(R.id.labelWrong).text.toString())
        // Right 1, wrong 1 and skipped 3 account for all five questions, two of them answered.
        assertEquals("Skipped: 3", activity.findViewById<TextView>(R.id.labelSkipped).text.toString())

        // Page 3 is the wrong-answers page; its fragment is found by the tag "f3", and its list
        // must hold the single wrong answer.
        activity.binding.viewPager.setCurrentItem(3, false)
        waitFor {
            val wrong = activity.supportFragmentManager.findFragmentByTag("f3")?.view?.findViewById<RecyclerView>(R.id.list)
            wrong?.adapter?.itemCount == 1
        }
        // The skipped list comes from the answer-sheet view model, and its 3 entries match the
        // skipped label.
        assertEquals(3, activity.answerSheetViewModel.skippedQuestions.value!!.size)
    }
}
