/*
 * Drives LoginActivity under Robolectric against the local test server and checks where startup
 * leads. The cases are the four-page intro, guest sign-in, a Google result followed by the tag
 * chooser, a stored token, and the update prompt. Tests write the shared preferences the activity
 * reads (isIntroOpened, AUTH_TOKEN) before building it, so setup already sees them. Network and
 * database work finish off the main thread, so results are awaited with waitFor, which runs the
 * main looper until a condition holds.
 */
package app.main.core.ui.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import app.dialog.TagChooserDialog
import backend.app
import backend.seed
import backend.startServer
import backend.user
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.login.LoginActivity
import com.sollazo.live_exam.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** J1-J4: the intro, guest and Google sign-in, and startup routing, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    /**
     * This is the preferences file the app reads. Writes use commit, so they are on disk before
     * the activity is built.
     */
    private val prefs get() = app.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE)

    /**
     * The server starts first, so the activity's first requests reach it; setup takes the activity
     * through create to resume.
     */
    private fun start(seed: String? = null): LoginActivity {
        startServer(seed)
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /**
     * True when the activity's next queued start targets MainActivity. Peeking leaves the start
     * queued, so waitFor can poll it again and again.
     */
    private fun startedHome(activity: Activity) =
        shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    /**
     * Depth-first collection of every view of the given type, the root included, in layout order;
     * for example, a dialog's check boxes.
     */
    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } } ?: emptyList())

    @Test
    fun j1_introPagesThenLogin() {
        val activity = start()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.intro_screen).visibility)
        val pager = activity.findViewById<ViewPager>(R.id.screenViewpagerId)
        assertEquals(0, pager.currentItem)
        // Four intro pages: Next moves one page, and Skip jumps to the last one (index 3), where
        // Get started appears.
        assertEquals(4, pager.adapter!!.count)
        activity.findViewById<View>(R.id.btnNextId).performClick()
        assertEquals(1, pager.currentItem)
        activity.findViewById<View>(R.id.skipTextViewId).performClick()
        assertEquals(3, pager.currentItem)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnGetStartedId).visibility)
        activity.findViewById<View>(R.id.btnGetStartedId).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_screen).visibility)
        // A later start goes to the login screen.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A second activity skips the intro, so finishing the intro in the first run left stored
        // state behind.
        assertEquals(View.GONE, again.findViewById<View>(R.id.intro_screen).visibility)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.login_screen).visibility)
    }

    @Test
    fun j2_guestSignInOpensHome() {
        prefs.edit().putBoolean("isIntroOpened", true).commit()
        val activity = start()
        // The button becomes visible only after setup, so the test waits for it before clicking.
        waitFor { activity.findViewById<View>(R.id.btnGuestSignIn).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btnGuestSignIn).performClick()
        waitFor { startedHome(activity) }
        // Sign-in registered a user on the server under the token the app saved.
        assertNotNull(user())
    }

    @Test
    fun j3_googleSignInChoosesTagsThenHome() {
        prefs.edit().putBoolean("isIntroOpened", true).commit()
        val activity = start()
        waitFor { activity.findViewById<View>(R.id.btnSignIn).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btnSignIn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Google sign-in is started for a result with request code 1001; the test answers it with
        // an email and a name in the result intent.
        assertEquals(1001, request.requestCode)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("email", "rina@example.com").putExtra("name", "Rina"))
        // After the Google result, the tag chooser is shown under the tag SYLLABUS before home
        // opens.
        waitFor { activity.supportFragmentManager.findFragmentByTag("SYLLABUS") != null }
        val chooser = activity.supportFragmentManager.findFragmentByTag("SYLLABUS") as TagChooserDialog
        val window = chooser.dialog!!.window!!.decorView
        views(window, CheckBox::class.java).first { it !is RadioButton }.performClick()
        views(window, RadioButton::class.java).first().performClick()
        window.findViewById<View>(R.id.getStartedText).performClick()
        waitFor { startedHome(activity) }
        val user = user()
        assertEquals("rina@example.com", user.email)
        // The picked check box and radio button come back as HSC then Science, and the server's
        // referral code is copied into preferences.
        assertEquals(listOf("HSC", "Science"), user.tags)
        assertEquals(user.referralCode, prefs.getString("REFERRAL_CODE", null))
    }

    // The tag chooser, recreated with its screen, shows the same tags.
    @Test
    fun tagChooserSurvivesRecreation() {
        startServer()
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        TagChooserDialog(listOf("HSC"), listOf("Science"), "LOGIN_PAGE", listOf("HSC")).show(controller.get().supportFragmentManager, "SYLLABUS")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys the activity and builds it again from its saved state, the way a
        // configuration change does, so the chooser found next is the restored instance.
        controller.recreate()
        val chooser = controller.get().supportFragmentManager.findFragmentByTag("SYLLABUS") as TagChooserDialog
        val boxes = views(chooser.dialog!!.window!!.decorView, CompoundButton::class.java).map { it.text.toString() }
        assertEquals(listOf("HSC", "Science"), boxes)
    }

    @Test
    fun j4_storedTokenGoesHome() {
        // With a token already stored, the activity goes home with no sign-in step.
        prefs.edit().putBoolean("isIntroOpened", true).putString("AUTH_TOKEN", "stored").commit()
        val activity = start()
        waitFor { startedHome(activity) }
    }

    @Test
    fun j4_newerServerVersionAsksForUpdate() {
        prefs.edit().putBoolean("isIntroOpened", true).commit()
        // The seed raises the server's app version to 2, which triggers the update prompt.
        val activity = start(seed { it.getAsJsonObject("app").addProperty("version", 2) })
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("New version available!", shadowOf(dialog).title)
        // The positive button opens this package's store page; the negative one finishes the
        // activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=" + app.packageName, shadowOf(activity).nextStartedActivity.data.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
