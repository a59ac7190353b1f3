/*
 * Sets up a user who took exam 1, gives the user the tags HSC and Science, and saves the tag
 * options in the MY_SHARED_PREF preferences. It then opens the profile tab and checks the name and
 * the exam count. Next, it opens the live result, swaps Science for Humanities in the tag editor
 * and signs out. Each step uses the UserFragment found as the navigation host's primary fragment.
 */
package home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.data.preferences.AppPreferences
import app.dialog.TagChooserDialog
import backend.app
import backend.buyAndBuild
import backend.row
import backend.signIn
import backend.startHome
import backend.submitQuiz
import backend.user
import backend.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.login.LoginActivity
import com.sollazo.live_exam.screens.result.ResultDetailsActivity
import com.sollazo.live_exam.screens.user.UserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J18: the profile tab: profile, a live result that opens, the subjects editor and sign-out. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    @Test
    fun profileTabShowsResultsEditsTagsAndSignsOut() {
        // A guest who earned coins, bought exam 1 and took it.
        signIn()
        buyAndBuild(1)
        submitQuiz(1, listOf(1))
        user().tags = listOf("HSC", "Science")
        // commit() writes synchronously, so the options are stored before home starts; HSC is the
        // tag and Science and Humanities are the sub-tags offered.
        app.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).edit()
            .putString("TAG_SELECT_OPTIONS", "[\"HSC\"]").putString("SUB_TAG_SELECT_OPTIONS", "[\"Science\",\"Humanities\"]").commit()
        val home = startHome()

        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_user
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? UserFragment)?.view != null }
        val profile = host.childFragmentManager.primaryNavigationFragment as UserFragment
        // A hidden progress bar and a non-empty name together mark the profile as loaded.
        waitFor { profile.progressBar.visibility == View.GONE && profile.binding.labelName.text.isNotEmpty() }
        assertEquals("Guest User", profile.binding.labelName.text.toString())
        // One participated exam, from the single submit above.
        assertEquals("1", profile.binding.labelTotalParticipatedExam.text.toString())

        // The live result opens its details (after the ad).
        profile.binding.listResult.row(0).findViewById<View>(R.id.resultExamView).performClick()
        // peekNextStartedActivity checks without consuming, so the intent is still there for the
        // assertion below.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ResultDetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        profile.requireView().findViewById<View>(R.id.btnEditTags).performClick()
        waitFor { profile.childFragmentManager.findFragmentByTag("SYLLABUS") is TagChooserDialog }
        // Another group replaces the saved one.
        val editor = (profile.childFragmentManager.findFragmentByTag("SYLLABUS") as TagChooserDialog).dialog!!
        val found = ArrayList<View>()
        // findViewsWithText collects the views whose text matches "Humanities"; single() fails if
        // the option is missing or shown twice.
        editor.findViewById<ViewGroup>(R.id.subTagLayout).findViewsWithText(found, "Humanities", View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        // Saving leaves the user's tags as HSC and Humanities, with the sub-tag replaced rather
        // than added.
        editor.findViewById<View>(R.id.getStartedText).performClick()
        waitFor { user().tags == listOf("HSC", "Humanities") }

        profile.binding.signOutButton.performClick()
        // Sign-out finishes home, opens sign-in and clears the token, the same outcome as the
        // rejected-token case on the home screen.
        waitFor { home.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(AppPreferences(app).getAuthToken())
    }
}
