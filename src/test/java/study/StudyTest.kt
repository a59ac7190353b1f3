/*
 * Tests study mode, with practice type set to 0 in the shared preferences before any screen opens.
 * The first test opens Physics from the category list and answers the first question correctly. It
 * waits for the flag to reach both the user record and the questionDao row, then opens the
 * explanation. It then stops and resumes the list screen so that the category's solved count and
 * accuracy text update. The second test checks that both screens still load after restored(), and
 * that the question list keeps its "Motion" subtitle.
 */
package study

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import backend.app
import backend.component
import backend.db
import backend.restored
import backend.row
import backend.signIn
import backend.user
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.study.StudyQuestionListActivity
import com.sollazo.live_exam.screens.study_category.CategoryListStudyActivity
import com.sollazo.live_exam.view.OptionView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J13: a study category lists its questions; an answer is recorded and the category's progress moves.
@RunWith(RobolectricTestRunner::class)
class StudyTest {
    @Test
    fun answerIsRecordedAndProgressMoves() {
        signIn()
        component.appSharedPref.get().setPracticeType(0)
        val screen = Robolectric.buildActivity(CategoryListStudyActivity::class.java).setup()
        val categories = screen.get()
        waitFor { categories.adapter.containers.isNotEmpty() }
        // Found by title because the category order is not fixed; the same index picks the row
        // below.
        val index = categories.adapter.containers.indexOfFirst { it.category.title == "Physics" }
        val physics = categories.adapter.containers[index]
        // Starting from zero solved means the later count of 1 can come only from this answer.
        assertEquals(0, physics.totalSolvedQuestion())

        categories.list.row(index).findViewById<View>(R.id.content).performClick()
        val study = Robolectric.buildActivity(StudyQuestionListActivity::class.java, shadowOf(categories).nextStartedActivity)
            .setup().get()
        waitFor { study.adapter.itemCount > 0 }
        val question = study.adapter.studyQuestionContainer.getQuestionContainer(0).question
        val right = question.options.indexOfFirst { it.is_correct }
        study.list.row(0).findViewById<LinearLayout>(R.id.optionsContent).getChildAt(right)
            .findViewById<OptionView>(R.id.optionView).performClick()
        // The correct answer must be recorded as flag 1, first in the user record and then in the
        // local question table.
        waitFor { user().flags[question.id] == 1 }
        assertEquals(1, db { it.questionDao().getQuestion(question.id).flag })
        // The see-answer button appears only after the answer is handled, so it is waited for
        // before the click.
        waitFor { study.list.row(0).findViewById<View>(R.id.btnSeeAns).visibility == View.VISIBLE }
        study.list.row(0).findViewById<View>(R.id.btnSeeAns).performClick()
        waitFor { study.list.row(0).findViewById<View>(R.id.labelExplanation).visibility == View.VISIBLE }

        // The list screen is stopped and restarted, not rebuilt, and the wait reads the same
        // container object, so the screen must update it in place.
        screen.pause().stop().restart().resume()
        waitFor { physics.totalSolvedQuestion() == 1 }
        val accuracy = categories.list.row(index).findViewById<TextView>(R.id.accuracyTextId)
        // Worked: one right answer gives 100 / total with integer division, so 8 questions show
        // "12% Accuracy".
        waitFor { accuracy.text == "${100 / physics.totalQuestion()}% Accuracy" }
    }

    // After process death both screens come back on the category (and title) they were opened with.
    @Test
    fun restoredScreensKeepTheirCategory() {
        signIn()
        component.appSharedPref.get().setPracticeType(0)
        val categories = Robolectric.buildActivity(CategoryListStudyActivity::class.java).setup().restored()
        waitFor { categories.adapter.containers.any { it.category.title == "Physics" } }
        // Built directly with extras instead of from a click: category 11 with title "Motion".
        val intent = Intent(app, StudyQuestionListActivity::class.java).putExtra("_category_id_", 11).putExtra("_title_", "Motion")
        val study = Robolectric.buildActivity(StudyQuestionListActivity::class.java, intent).setup().restored()
        // This screen shows the title extra as the action bar subtitle.
        assertEquals("Motion", study.supportActionBar!!.subtitle)
        waitFor { study.adapter.itemCount > 0 }
    }
}
