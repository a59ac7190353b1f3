package home

import android.os.Looper
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.networking.ApiConfig
import com.sollazo.live_exam.data.model.pojo.Answer
import com.sollazo.live_exam.data.networking.request.AnonymousLoginRequest
import com.sollazo.live_exam.data.networking.request.ResultSubmitApiRequest
import com.sollazo.live_exam.screens.main.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/**
 * What the home-screen tests share: the server replacement on a free port with the app pointed at
 * it, a guest signed in through the app's repository, and waiting for the app's background work.
 */
abstract class HomeTest {
    protected val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun startServer() {
        ApiConfig.baseUrl = "http://127.0.0.1:${Server.start()}/"
    }

    @After
    fun stopServer() = Server.stop()

    protected fun signInAsGuest() = runBlocking {
        app.appComponent().authRepository().guestSignIn(AnonymousLoginRequest(deviceId = "robolectric", referEmail = null, userCompositeKey = "robolectric"))
    }

    // The guest earns coins, buys exam 1 (program 1) and takes it, through the app's services.
    protected fun takeExamOne() = runBlocking {
        fun form(name: String, value: String) = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(name, value).build()
        val users = app.appComponent().userSignInApiService.get()
        users.getClaimBonusReward(form("category", "ads"))
        users.getExamPurchase(form("exam", "1"))
        app.appComponent().programApiService.get().resultSubmit(
            ResultSubmitApiRequest(1, listOf(Answer(question = 101, answers = listOf("1"))), 60_000))
    }

    // Home with its programs loaded.
    protected fun startHome(): MainActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { home.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount > 0 }
        return home
    }

    // Runs the main looper, letting the app's requests finish, until the condition holds.
    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Advancing the clock a little lets posted frames (layout) run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
