/*
 * Checks the performance tab of home. The first test seeds one submitted live exam and one
 * practice result through the APIs, then selects the tab and checks its two tab titles and the
 * screen title. It waits for the live-exam page's list and the practice page's chart, then clicks
 * the details link. The second test selects the practice page and recreates home, checking that
 * the chart view returns. Pages are looked up in the navigation host's child fragment manager by
 * the tags "f0" and "f1".
 */
package home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.practice.overview.PracticeOverviewFragment
import app.practice.performance.PracticeExamFragment
import backend.app
import backend.buyAndBuild
import backend.component
import backend.signIn
import backend.startHome
import backend.submitQuiz
import backend.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Answer
import com.sollazo.live_exam.data.networking.request.PracticeResultSubmitApiRequest
import com.sollazo.live_exam.screens.analytics.AnalyticsActivity
import com.sollazo.live_exam.screens.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J15: the performance tab's live-exam overview and practice chart, and its details link. */
@RunWith(RobolectricTestRunner::class)
class PerformanceTabTest {

    @Test
    fun performanceTabShowsPracticeChart() {
        signIn()
        buyAndBuild(1)
        // One live exam with a single answer gives the overview list the one item awaited below.
        submitQuiz(1, listOf(1))
        runBlocking {
            // A practice submission with one answer gives the chart its single entry.
            component.programApiService.get().practiceResultSubmit(
                PracticeResultSubmitApiRequest(11, listOf(Answer(question = 201, answers = listOf("1")))))
        }
        val home = startHome()

        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_performance
        waitFor { home.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 2 }
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals("Live Exam", tabs.getTabAt(0)!!.text.toString())
        assertEquals("Practice", tabs.getTabAt(1)!!.text.toString())
        assertEquals("Performance", home.title.toString())

        // The pages belong to the navigation host, the performance tab's parent. The live-exam page
        // lists the exam taken.
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The live-exam page is the fragment tagged f0 in the host's child manager, cast to
        // PracticeOverviewFragment; its list shows the one submitted exam.
        waitFor { (host.childFragmentManager.findFragmentByTag("f0") as PracticeOverviewFragment?)?.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 1 }

        home.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        // f1 has a view only after the pager moves to page 1, so the chart is looked for only
        // after this wait.
        waitFor { (host.childFragmentManager.findFragmentByTag("f1") as PracticeExamFragment?)?.view != null }
        val chart = home.findViewById<com.github.mikephil.charting.charts.LineChart>(R.id.lineChart)
        waitFor { chart.data != null }
        // Exactly one data point, from the single practice submission above.
        assertEquals(1, chart.data!!.dataSets.first().entries.size)

        home.findViewById<android.view.View>(R.id.seeDetailsView).performClick()
        assertEquals(AnalyticsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    // Home recreated on the practice page restores the tab's pages.
    @Test
    fun pagesSurviveRecreation() {
        signIn()
        // No exam is bought here: the chart view only has to exist, not hold data.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_performance
        waitFor { controller.get().findViewById<ViewPager2>(R.id.viewPager) != null }
        controller.get().findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        waitFor { controller.get().findViewById<View>(R.id.lineChart) != null }
        // After recreate, controller.get() returns the new activity, so the chart must come from
        // the pages restored on page 1.
        controller.recreate()
        waitFor { controller.get().findViewById<View>(R.id.lineChart) != null }
    }
}
