/*
 * Walks a practice quiz end to end. The category list loads Physics and Chemistry, and the first
 * row's click yields a QuizActivity intent with quiz type 2 and category 1. The first question is
 * answered with its correct option, and submitting through the confirmation dialog must produce
 * one scored practice record on the user. The second test checks that the "_title_" extra survives
 * restored() as the action bar title.
 */
package study

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.exam.core.screens.quiz.QuizAdapter
import app.screens.category.CategoryAdapter
import backend.app
import backend.restored
import backend.row
import backend.signIn
import backend.user
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.category.CategoryListPracticeActivity
import com.sollazo.live_exam.screens.quiz.QuizActivity
import com.sollazo.live_exam.view.OptionView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// J14: a practice category runs a practice quiz (quiz type 2) whose answer sheet the server scores.
@RunWith(RobolectricTestRunner::class)
class PracticeTest {
    @Test
    fun practiceQuizIsSubmittedAndScored() {
        signIn()
        val practice = Robolectric.buildActivity(CategoryListPracticeActivity::class.java).setup().get()
        val categories = practice.findViewById<RecyclerView>(R.id.list)
        val adapter = categories.adapter as CategoryAdapter
        waitFor { adapter.categories.isNotEmpty() }
        assertEquals(listOf("Physics", "Chemistry"), adapter.categories.map { it.title })

        categories.row(0).performClick()
        val opened = shadowOf(practice).nextStartedActivity
        assertEquals(2, opened.getIntExtra("_quiz_tyoe_", -1))
        assertEquals(1, opened.getIntExtra("_category_id_", -1))
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, opened).setup().get()
        val questions = quiz.findViewById<RecyclerView>(R.id.list)
        val quizAdapter = questions.adapter as QuizAdapter
        waitFor { quizAdapter.itemCount > 0 }
        val first = quizAdapter.questions[0].question
        // Option views sit under optionsContent in the same order as options, so the first option
        // flagged is_correct gives the child index to click.
        val right = first.options.indexOfFirst { it.is_correct }
        questions.row(0).findViewById<LinearLayout>(R.id.optionsContent).getChildAt(right)
            .findViewById<OptionView>(R.id.optionView).performClick()

        quiz.findViewById<TextView>(R.id.btnSubmit).performClick()
        // Submit first shows a dialog; the sheet is sent only when its collectBtnId button is
        // clicked.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.collectBtnId).performClick()
        waitFor { user().practice.isNotEmpty() }
        val scored = user().practice.single()
        assertEquals(1, scored.category)
        assertEquals(1, scored.right)
        // Worked: with 5 questions and only the first answered right, the result is right 1 and
        // skipped 4, with no wrong answers.
        assertEquals(quizAdapter.itemCount - 1, scored.skipped)
    }

    @Test
    fun restoredPracticeKeepsItsTitle() {
        signIn()
        val intent = Intent(app, CategoryListPracticeActivity::class.java).putExtra("_title_", "Physics")
        val practice = Robolectric.buildActivity(CategoryListPracticeActivity::class.java, intent).setup().restored()
        // The title must come back from the intent extra after restore, not from a default.
        assertEquals("Physics", practice.supportActionBar!!.title)
    }
}
