/*
 * Drives a program's details screen under Robolectric against the backend helpers. The first test
 * calls signIn, buyAndBuild(1) and submitQuiz(1, listOf(1)), then opens the program from home. It
 * checks that the running exam opens exam details and that the results tab lists the submitted
 * exam. The second test opens the screen directly with a seeded first exam that ends after 12
 * seconds, recreates the screen and waits until every routine fetch has finished. It then sleeps
 * past the exam's end, refetches programs and resumes, expecting the running list to empty.
 */
package home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.preferences.AppSharedPref
import app.result.ui.ResultFragment
import app.routine.RoutineFragment
import backend.app
import backend.buyAndBuild
import backend.component
import backend.row
import backend.seed
import backend.signIn
import backend.startHome
import backend.submitQuiz
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity
import com.sollazo.live_exam.screens.programdetails.ProgramDetailsActivity
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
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
        // nextStartedActivity pops the intent Robolectric recorded for the click without launching
        // anything, so the activity is built by hand from that same intent below.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ProgramDetailsActivity::class.java.name, intent.component!!.className)

        val details = Robolectric.buildActivity(ProgramDetailsActivity::class.java, intent).setup().get()
        waitFor { details.findViewById<RecyclerView>(R.id.programRecycler) != null }
        val running = details.findViewById<RecyclerView>(R.id.programRecycler).row(0)
        assertEquals("HSC Science Live Exams", details.findViewById<TextView>(R.id.labelExamTitle).text.toString())

        // A running exam opens its details with the exam stored.
        running.findViewById<View>(R.id.examView).performClick()
        assertEquals(ExamDetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The click must store the clicked row's exam id in AppSharedPref before starting exam
        // details; here that id is 1.
        assertEquals(1, AppSharedPref(app).getExamId())

        // The results tab: the exam taken.
        details.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        // FragmentStateAdapter tags each page's fragment "f" plus its item id, so "f1" is the
        // second page, and only once the pager has created it; hence the wait.
        waitFor { (details.supportFragmentManager.findFragmentByTag("f1") as ResultFragment?)?.view != null }
        val results = details.supportFragmentManager.findFragmentByTag("f1") as ResultFragment
        // Reading the adapter before loading ends could see an empty list, so this waits for the
        // main view to show and the progress bar to go.
        waitFor { results.mainView.visibility == View.VISIBLE && results.progressBar.visibility == View.GONE }
        // single() fails on zero results and also on more than one, so exactly one taken exam must
        // be listed.
        assertEquals(1, results.resultAdapter.results.single().exam.id)
    }

    // A page recreated with the screen keeps its program; a refetch drops an exam that has ended.
    @Test
    fun recreatedPagesKeepTheProgramAndRefetchDropsEndedExams() {
        // ends_in_minutes 0.2 is 0.2 × 60 = 12 seconds, which is the 12_000 ms added to the clock
        // on the next line.
        signIn(seed { s -> s.getAsJsonArray("exams")[0].asJsonObject.addProperty("ends_in_minutes", 0.2) })
        val ended = System.currentTimeMillis() + 12_000
        val intent = Intent(app, ProgramDetailsActivity::class.java).putExtra(ProgramDetailsActivity.EXTRA_PROGRAM_ID, 1)
        val controller = Robolectric.buildActivity(ProgramDetailsActivity::class.java, intent).setup()
        controller.get().findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        // Both pages exist before the recreate, so the new activity gets both fragments back from
        // saved state.
        waitFor { (controller.get().supportFragmentManager.findFragmentByTag("f1") as ResultFragment?)?.view != null }
        controller.recreate()
        // recreate swaps in a new activity object, so the controller is asked again; the earlier
        // reference belongs to the destroyed one.
        val details = controller.get()
        details.findViewById<ViewPager2>(R.id.viewPager).currentItem = 0
        // Every fetch started so far has stored its answer, so none stores the exam as running after it ends.
        waitFor {
            // Three conditions must hold together: the routine view exists, the view model's scope
            // has no child jobs left (so every launched fetch has completed), and the running list
            // holds exactly one exam.
            val routine = details.supportFragmentManager.findFragmentByTag("f0") as RoutineFragment?
            routine?.view != null && routine.viewModel.viewModelScope.coroutineContext.job.children.none() &&
                details.findViewById<RecyclerView>(R.id.programRecycler).adapter!!.itemCount == 1
        }
        // Keeps the RecyclerView itself, so its adapter is read again after the resume below.
        val running = details.findViewById<RecyclerView>(R.id.programRecycler)
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.labelExamRunning).visibility)

        // The exam ends and home stores the programs' exams again before the user comes back.
        Thread.sleep(ended - System.currentTimeMillis())
        // runBlocking returns only after fetchPrograms completes, so the stored exams are updated
        // before the screen comes back.
        runBlocking { component.programRepo().fetchPrograms() }
        // Stopping and restarting gives the activity its onRestart, onStart and onResume calls
        // again; the checks below rely on the lists updating from those.
        controller.pause().stop().restart().start().resume()
        waitFor { running.adapter!!.itemCount == 0 }
        assertEquals(View.GONE, details.findViewById<View>(R.id.labelExamRunning).visibility)
        // The running label hides while the upcoming list shows one item.
        assertEquals(1, details.findViewById<RecyclerView>(R.id.upcomingRecycler).adapter!!.itemCount)
    }
}
