package home

import app.data.ApiResult
import app.data.local.query.GetDbInfoCoroutine
import app.data.preferences.AppPreferences
import backend.app
import backend.component
import backend.db
import backend.signIn
import backend.startHome
import backend.waitFor
import com.sollazo.live_exam.screens.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J20: the database keeps what the server sends with each endpoint's update date; sign-out clears it. */
@RunWith(RobolectricTestRunner::class)
class LocalDataTest {

    @Test
    fun cachesWithUpdateDatesUntilSignOut() {
        signIn()
        startHome()
        fun userInfo() = runBlocking(Dispatchers.IO) { GetDbInfoCoroutine(component.dataSourceProvider.get())() } as ApiResult.Success
        fun exams() = db { it.examDao().getAllExam() }
        waitFor { userInfo().data != null && db { it.userInfoDao().getDbInfo("exam/v3/live-exams/") } != null }
        assertTrue(userInfo().data!!.update_date!!.isNotEmpty())
        assertEquals(6, exams().size)

        // Signing out (after the intro was seen), then the sign-in screen starting, empties the cache.
        AppPreferences(app).prefs.edit().putBoolean("isIntroOpened", true).apply()
        AppPreferences(app).setAuthToken(null)
        AppPreferences(app).setSignedOut(true)
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        waitFor { exams().isEmpty() }
        assertEquals(null, userInfo().data)
    }
}
