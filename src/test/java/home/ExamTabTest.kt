/*
 * Signs in, opens home and clicks each exam-tab button in turn, checking which screen each one
 * starts and which study type it saves. It then checks the bonus toast. Next, it waits for the
 * exam fragment's rewarded ad before clicking the video-ad item and checking the coins and reward
 * dialog. Finally, it opens the invite dialog.
 */
package home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.data.preferences.AppSharedPref
import backend.app
import backend.signIn
import backend.startHome
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.category.CategoryListPracticeActivity
import com.sollazo.live_exam.screens.exam.ExamFragment
import com.sollazo.live_exam.screens.study_category.CategoryListStudyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J6: the exam tab's study, practice, challenge and model-test buttons, video-ad coins, invite, "Coming soon...". */
@RunWith(RobolectricTestRunner::class)
class ExamTabTest {

    @Test
    fun examTabButtons() {
        signIn()
        val home = startHome()
        val prefs = AppSharedPref(app)
        // nextStartedActivity consumes the intent it returns, so each opened() call reads the
        // activity started by the click just before it.
        fun click(id: Int) = home.findViewById<View>(id).performClick()
        fun opened() = shadowOf(app).nextStartedActivity.component!!.className

        click(R.id.btnStudy)
        assertEquals(CategoryListStudyActivity::class.java.name, opened())
        // Study, challenge and model test all open the study category list and differ only in the
        // saved study type (0, 2 and 1); practice opens its own list and saves -1.
        assertEquals(0, prefs.studyType())
        click(R.id.btnPractice)
        assertEquals(CategoryListPracticeActivity::class.java.name, opened())
        assertEquals(-1, prefs.studyType())
        click(R.id.btnChallenge)
        assertEquals(CategoryListStudyActivity::class.java.name, opened())
        assertEquals(2, prefs.studyType())
        click(R.id.btnModelTest)
        assertEquals(CategoryListStudyActivity::class.java.name, opened())
        assertEquals(1, prefs.studyType())

        click(R.id.itemBonus)
        assertEquals("Coming soon...", ShadowToast.getTextOfLatestToast())

        // A watched video ad earns the server's video-ad coins, and the reward dialog opens.
        val examTab = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as ExamFragment
        // The video-ad click is made only after the exam fragment holds a rewardedAd.
        waitFor { examTab.rewardedAd != null }
        click(R.id.itemVideoAds)
        // One ad takes the balance from 0 to 10, and the SYLLABUS-tagged dialog follows.
        waitFor { home.findViewById<TextView>(R.id.labelCoins).text.toString() == "Coins: 10" }
        waitFor { home.supportFragmentManager.findFragmentByTag("SYLLABUS") is DialogFragment }

        click(R.id.itemInvite)
        waitFor { home.supportFragmentManager.findFragmentByTag("INVITE") is DialogFragment }
    }
}
