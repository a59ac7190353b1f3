package app.data

import android.net.ConnectivityManager
import backend.app
import backend.component
import backend.form
import backend.signIn
import com.sollazo.live_exam.common.NoInternetException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A remote call's failures: an HTTP error keeps the server's status; offline, nothing is sent and
// the code is -1.
@RunWith(RobolectricTestRunner::class)
class RemoteFailureTest {
    @Test
    fun errorsBecomeFailuresWithTheirCode() {
        signIn()
        fun purchase() = runBlocking { component.examRepository().purchaseExam(form("exam", "1")) } as ApiResult.Failure
        // A new guest has no coins: the server refuses the purchase.
        assertEquals(400, purchase().code)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = purchase()
        assertEquals(-1, offline.code)
        assertTrue(offline.exception is NoInternetException)
    }
}
