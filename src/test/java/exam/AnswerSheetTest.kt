/*
 * Checks the answer sheet after a real submission. A guest signs in, buys exam 1 and answers its
 * first two questions with options 1 and 0, leaving the rest skipped. The sheet then reports one
 * of five correct, marks option B of question 1 with the check mark, shows the explanation on
 * demand and sends a bookmark to the server. The second test moves exam 2's start ten minutes into
 * the past and bookmarks its first question without submitting.
 */
package exam

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.preferences.AppSharedPref
import backend.app
import backend.buyAndBuild
import backend.component
import backend.seed
import backend.signIn
import backend.submitQuiz
import backend.user
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.answersheet.AnswerSheetActivity
import com.sollazo.live_exam.view.AnswerSheetView
import com.sollazo.live_exam.view.OptionView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// J11: the answer sheet: chosen and correct options, the explanation and the bookmark toggles.
@RunWith(RobolectricTestRunner::class)
class AnswerSheetTest {
    @Test
    fun answerSheetShowsAndToggles() {
        signIn()
        buyAndBuild(1)
        // Choices are zero-based option positions: 1 is B for question 1 and 0 is A for question
        // 2; the other three questions count as skipped.
        submitQuiz(1, listOf(1, 0))
        val activity = Robolectric.buildActivity(AnswerSheetActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        fun first() = list.getChildAt(0).findViewById<AnswerSheetView>(R.id.answersheetview)
        waitFor { list.childCount > 0 }
        assertEquals("1 of 5 correct", activity.supportActionBar!!.subtitle.toString())
        // Question 1 was answered right: its option B has the check mark.
        assertEquals(activity.getString(R.string.checkmark_a), first().mOptions.getChildAt(1).findViewById<OptionView>(R.id.optionView).icon.text.toString())

        first().labelSeeExplanation.performClick()
        waitFor { first().mLabelExplanation.visibility == View.VISIBLE }
        assertTrue(first().mLabelExplanation.text.startsWith("Force is measured in newtons"))

        first().labelBookmark.performClick()
        // The bookmark goes over the network, so the test polls the server's bookmark list until
        // question 101 appears.
        waitFor { runBlocking { component.questionBankService.get().getBookmarkedQuestions().body()!!.any { it.id == 101 } } }
    }

    // Exam 2's questions (here running) are bookmarked as an exam's questions too, whatever the exam's id.
    @Test
    fun bookmarkTakesTheExamsQuestionType() {
        signIn(seed { s -> s.getAsJsonArray("exams")[1].asJsonObject.addProperty("starts_in_minutes", -10) })
        buyAndBuild(2)
        // Status 8 makes the sheet read the exam as a live exam's, here with no submitted answers.
        AppSharedPref(app).setExamStatus(8)
        val list = Robolectric.buildActivity(AnswerSheetActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.list)
        waitFor { list.childCount > 0 }
        list.getChildAt(0).findViewById<AnswerSheetView>(R.id.answersheetview).labelBookmark.performClick()
        waitFor { user().bookmarks.isNotEmpty() }
        // Exactly one bookmark exists: question 106, stored with the type ProgramQuestion.
        assertEquals(mapOf(106 to "ProgramQuestion"), user().bookmarks.toMap())
    }
}
