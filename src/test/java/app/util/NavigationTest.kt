package app.util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.utils.NavigationUtils
import com.sollazo.live_exam.data.model.pojo.Analytics
import com.sollazo.live_exam.data.model.pojo.Category
import com.sollazo.live_exam.data.model.pojo.Option
import com.sollazo.live_exam.data.model.pojo.ProgramQuestion
import com.sollazo.live_exam.screens.alnenix.AlneNixActivity
import com.sollazo.live_exam.screens.analytics.AnalyticsActivity
import com.sollazo.live_exam.screens.answersheet.AnswerSheetActivity
import com.sollazo.live_exam.screens.category.CategoryListPracticeActivity
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity
import com.sollazo.live_exam.screens.login.LoginActivity
import com.sollazo.live_exam.screens.main.MainActivity
import com.sollazo.live_exam.screens.quiz.QuizActivity
import com.sollazo.live_exam.screens.result.ResultDetailsActivity
import com.sollazo.live_exam.screens.study.StudyQuestionListActivity
import com.sollazo.live_exam.screens.study_category.CategoryListStudyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each navigation helper starts its screen with the extras that screen reads. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private val activity: Activity = Robolectric.buildActivity(FragmentActivity::class.java).get()

    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    private fun assertQuiz(intent: Intent, quizId: Int, quizType: Int, categoryId: Int) {
        assertEquals(QuizActivity::class.java.name, intent.component!!.className)
        assertEquals(quizId, intent.getIntExtra("_quiz_id_", 0))
        assertEquals(quizType, intent.getIntExtra("_quiz_tyoe_", 0))
        assertEquals(categoryId, intent.getIntExtra("_category_id_", 0))
    }

    @Test
    fun quizScreens() {
        activity.startLiveQuizActivity(12, 8)
        assertQuiz(started(), 12, 8, -1)
        activity.startActivity(-1, 2, Category(id = 7, title = "Algebra"))
        assertQuiz(started(), -1, 2, 7)
        openCategory(activity, -1, 2, Analytics(category = 9, title = "Physics"))
        assertQuiz(started(), -1, 2, 9)
    }

    @Test
    fun categoryScreens() {
        openCategoryResult(activity, Analytics(category = 9, title = "Physics"))
        started().let {
            assertEquals(AnalyticsActivity::class.java.name, it.component!!.className)
            assertEquals(9, it.getIntExtra("_category_id_", -1))
            assertEquals("Physics", it.getStringExtra("_title_"))
        }
        for (open in listOf<(Category) -> Unit>(
            { activity.openCategory(it) },
            { CoroutineUtils.startStudy(activity, it) },
            { CoroutineUtils.resumeStudy(activity, it) }
        )) {
            open(Category(id = 3, title = "Algebra"))
            started().let {
                assertEquals(StudyQuestionListActivity::class.java.name, it.component!!.className)
                assertEquals(3, it.getIntExtra("_category_id_", -1))
                assertEquals("Algebra", it.getStringExtra("_title_"))
            }
        }
        activity.startActivityWithPractice(null)
        started().let {
            assertEquals(CategoryListStudyActivity::class.java.name, it.component!!.className)
            assertNull(it.getStringExtra("_title_"))
        }
        activity.startCategoryListPracticeActivity()
        assertEquals(CategoryListPracticeActivity::class.java.name, started().component!!.className)
        NavigationUtils.nextActivity(activity as FragmentActivity)
        assertEquals(AnalyticsActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun examScreens() {
        activity.startExam()
        started().let {
            assertEquals(ExamDetailsActivity::class.java.name, it.component!!.className)
            assertNull(it.extras)
        }
        activity.startAnswerSheetActivity()
        assertEquals(AnswerSheetActivity::class.java.name, started().component!!.className)
        activity.startMeritListActivity()
        assertEquals(AlneNixActivity::class.java.name, started().component!!.className)
        CoroutineUtils.openNextScreen(activity)
        assertEquals(ResultDetailsActivity::class.java.name, started().component!!.className)
        CoroutineUtils.dismissAdLoading(activity)
        assertEquals(ResultDetailsActivity::class.java.name, started().component!!.className)
        CoroutineUtils.leaveExam(activity)
        assertEquals(MainActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun sessionScreens() {
        CoroutineUtils.navigateToHome(activity)
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        assertTrue(activity.isFinishing)
        CoroutineUtils.openSignIn(activity)
        started().let {
            assertEquals(LoginActivity::class.java.name, it.component!!.className)
            assertTrue(it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        }
    }

    @Test
    fun helpers() {
        val question = CoroutineUtils.toQuestion(ProgramQuestion(4, "2 + 2?", listOf(Option(1, "4", true)), "true"))
        assertEquals(4, question.id)
        assertEquals("2 + 2?", question.question)
        assertEquals("4", question.options[0].option)
        assertEquals("true", question.is_bookmarked)
        var ran = false
        runBlocking { CoroutineUtils.launch(CoroutineScope(Dispatchers.Unconfined)) { ran = true }.join() }
        assertTrue(ran)
    }
}
