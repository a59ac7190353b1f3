package home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.preferences.AppPreferences
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.login.LoginActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J5: home loads programs, coins, user exams and performance; pull to refresh; a 403 ends the session. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : HomeTest() {

    @Test
    fun homeLoadsRefreshesAndSignsOutOn403() {
        signInAsGuest()
        val home = startHome()
        val coins = home.findViewById<TextView>(R.id.labelCoins)
        val model = home.mainViewModel
        waitFor { coins.text.isNotEmpty() && model.mutableUserExams.value != null && model.mutablePracticeSubmissions.value != null && model.mutableUserAnalytics.value != null }
        assertEquals(2, home.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        assertEquals("Coins: 0", coins.text.toString())
        assertTrue(!home.swipeRefresh.isRefreshing)

        // The user earns coins elsewhere; pulling to refresh shows them.
        runBlocking {
            app.appComponent().userSignInApiService.get().getClaimBonusReward(
                MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("category", "ads").build())
        }
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(home.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener
        pull.onRefresh()
        assertTrue(home.swipeRefresh.isRefreshing)
        waitFor { coins.text.toString() == "Coins: 10" && !home.swipeRefresh.isRefreshing }

        // The server no longer accepts the token: the session ends and sign-in opens.
        AppPreferences(app).setAuthToken("expired")
        pull.onRefresh()
        waitFor { home.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(AppPreferences(app).getAuthToken())
    }
}
