/*
 * Tests the analytics screen by first submitting a practice answer sheet straight through
 * PracticeResultSubmitCoroutine and then refreshing analytics from the server, both inside
 * runBlocking. This means the data is stored before the activity is built. The first test reads
 * the first row's title and counts and taps it to check the quiz intent's extras. The second only
 * checks that a screen passed through restored() still fills its adapter.
 */
package study

import android.view.View
import android.widget.TextView
import app.data.ApiResult
import app.data.source.remote.async.PracticeResultSubmitCoroutine
import app.data.source.remote.async.ResultSubmitRemoteSource
import app.di.AppComponent
import backend.component
import backend.restored
import backend.row
import backend.signIn
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Answer
import com.sollazo.live_exam.data.networking.request.PracticeResultSubmitApiRequest
import com.sollazo.live_exam.screens.analytics.AnalyticsActivity
import com.sollazo.live_exam.screens.quiz.QuizActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J16: analytics lists the practised categories with their counts; a tap opens the category's practice.
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun categoriesWithCountsAndTapOpensPractice() {
        signIn()
        // One practice sheet of "Motion" (11): question 201 answered right (option 1), 202 skipped.
        val source = ResultSubmitRemoteSource(AppComponent.provideProgramApiService(component), AppComponent.provideNetworkInterceptor(component))
        val sheet = listOf(Answer(question = 201, answers = listOf("1")), Answer(question = 202))
        runBlocking {
            // runBlocking runs the submit to completion before the analytics refresh, and both
            // must return ApiResult.Success.
            assertTrue(PracticeResultSubmitCoroutine(source, PracticeResultSubmitApiRequest(11, sheet))() is ApiResult.Success)
            assertTrue(component.programRepo().fetchAnalyticsFromServer() is ApiResult.Success)
        }

        val analytics = Robolectric.buildActivity(AnalyticsActivity::class.java).setup().get()
        waitFor { analytics.adapter.categories.isNotEmpty() }
        val row = analytics.list.row(0)
        assertEquals("Motion", row.findViewById<TextView>(R.id.labelTitle).text)
        // The label joins the three counts in this fixed order and wording, so any change to the
        // text format breaks this exact match.
        assertEquals("Right: 1, Wrong: 0, Skipped: 1", row.findViewById<TextView>(R.id.labelCount).text)
        assertEquals(View.GONE, analytics.noContent.visibility)

        row.findViewById<View>(R.id.content).performClick()
        val opened = shadowOf(analytics).nextStartedActivity
        assertEquals(QuizActivity::class.java.name, opened.component!!.className)
        // The "_quiz_tyoe_" key is used with the spelling the app reads. The -1 default makes a
        // missing extra fail, and 2 is the practice quiz type.
        assertEquals(2, opened.getIntExtra("_quiz_tyoe_", -1))
        assertEquals(11, opened.getIntExtra("_category_id_", -1))
    }

    @Test
    fun restoredAnalyticsListsTheSameCategories() {
        signIn()
        val source = ResultSubmitRemoteSource(AppComponent.provideProgramApiService(component), AppComponent.provideNetworkInterceptor(component))
        runBlocking {
            // Results are not checked here; the test only needs analytics stored before the screen
            // opens.
            PracticeResultSubmitCoroutine(source, PracticeResultSubmitApiRequest(11, listOf(Answer(question = 201, answers = listOf("1")))))()
            component.programRepo().fetchAnalyticsFromServer()
        }
        val analytics = Robolectric.buildActivity(AnalyticsActivity::class.java).setup().restored()
        // The restored screen must load its categories again without further help from the test.
        waitFor { analytics.adapter.categories.isNotEmpty() }
    }
}
