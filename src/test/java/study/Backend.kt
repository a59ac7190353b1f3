package study

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.ApiResult
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.networking.ApiConfig
import com.sollazo.live_exam.data.networking.request.AnonymousLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server
import java.time.Duration

/**
 * The server replacement on a free 127.0.0.1 port, the app pointed at it and signed in as a guest.
 */
object Backend {
    val app get() = RuntimeEnvironment.getApplication() as MyApplication

    fun start() {
        ApiConfig.baseUrl = "http://127.0.0.1:${Server.start(0)}/"
        val component = app.appComponent()
        val deviceId = component.appPreferences.get().getDeviceId()
        val result = runBlocking { component.authRepository().guestSignIn(AnonymousLoginRequest(deviceId, null, null)) }
        check(result is ApiResult.Success) { "guest sign-in failed" }
    }

    // The signed-in user as the server keeps it.
    fun user() = Server.state.userByToken(app.appComponent().appPreferences.get().getAuthToken()!!)!!

    fun stop() = Server.stop()

    // Reads the app's database off the main thread, as Room requires.
    fun <T> db(read: (AppDatabase) -> T): T = runBlocking(Dispatchers.IO) { read(AppDatabase.getInstance(app)) }
}

// Runs the main looper until the condition holds; network and database work go on meanwhile.
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

// The row at a position of a list, once laid out.
fun RecyclerView.row(position: Int): View {
    waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}
