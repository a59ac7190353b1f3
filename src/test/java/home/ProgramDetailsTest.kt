package home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.preferences.AppSharedPref
import app.result.ui.ResultFragment
import backend.app
import backend.buyAndBuild
import backend.row
import backend.signIn
import backend.startHome
import backend.submitQuiz
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity
import com.sollazo.live_exam.screens.programdetails.ProgramDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J7: a program from home opens its routine (running exams open exam details) and its results. */
@RunWith(RobolectricTestRunner::class)
class ProgramDetailsTest {

    @Test
    fun programShowsRoutineAndResults() {
        signIn()
        buyAndBuild(1)
        submitQuiz(1, listOf(1))
        startHome().findViewById<RecyclerView>(R.id.list).row(0).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ProgramDetailsActivity::class.java.name, intent.component!!.className)

        val details = Robolectric.buildActivity(ProgramDetailsActivity::class.java, intent).setup().get()
        waitFor { details.findViewById<RecyclerView>(R.id.programRecycler) != null }
        val running = details.findViewById<RecyclerView>(R.id.programRecycler).row(0)
        assertEquals("HSC Science Live Exams", details.findViewById<TextView>(R.id.labelExamTitle).text.toString())

        // A running exam opens its details with the exam stored.
        running.findViewById<View>(R.id.examView).performClick()
        assertEquals(ExamDetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(1, AppSharedPref(app).getExamId())

        // The results tab: the exam taken.
        details.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        waitFor { (details.supportFragmentManager.findFragmentByTag("f1") as ResultFragment?)?.view != null }
        val results = details.supportFragmentManager.findFragmentByTag("f1") as ResultFragment
        waitFor { results.mainView.visibility == View.VISIBLE && results.progressBar.visibility == View.GONE }
        assertEquals(1, results.resultAdapter.results.single().exam.id)
    }
}
