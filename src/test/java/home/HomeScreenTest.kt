/*
 * Signs in, opens home and checks the program count, the coin label and that no refresh is
 * running. It then earns coins through the API outside the screen, fires the pull-to-refresh
 * listener directly and waits for the new balance. Finally, it sets a token the server rejects and
 * refreshes again, then checks that home finishes, sign-in opens and the token is cleared.
 */
package home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.preferences.AppPreferences
import backend.app
import backend.component
import backend.form
import backend.signIn
import backend.startHome
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J5: home loads programs, coins, user exams and performance; pull to refresh; a 403 ends the session. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @Test
    fun homeLoadsRefreshesAndSignsOutOn403() {
        signIn()
        val home = startHome()
        val coins = home.findViewById<TextView>(R.id.labelCoins)
        assertEquals(2, home.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        assertEquals("Coins: 0", coins.text.toString())
        assertFalse(home.swipeRefresh.isRefreshing)

        // The user earns coins elsewhere; pulling to refresh shows them.
        runBlocking { component.userSignInApiService.get().getClaimBonusReward(form("category", "ads")) }
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection lets the test trigger a refresh without a swipe gesture.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(home.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener
        pull.onRefresh()
        // Calling onRefresh directly does not change the spinner by itself, so isRefreshing being
        // true here shows the screen's own listener turned it on.
        assertTrue(home.swipeRefresh.isRefreshing)
        waitFor { coins.text.toString() == "Coins: 10" && !home.swipeRefresh.isRefreshing }

        // The server no longer accepts the token: the session ends and sign-in opens.
        AppPreferences(app).setAuthToken("expired")
        pull.onRefresh()
        // home finishing is awaited before the started activity is read, so the sign-in intent is
        // already recorded.
        waitFor { home.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(AppPreferences(app).getAuthToken())
    }
}
