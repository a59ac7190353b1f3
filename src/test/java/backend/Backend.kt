package backend

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.ApiResult
import app.data.source.remote.async.ResultSubmitRemoteSource
import app.exam.core.data.repositories.QuizRepository
import app.exam.core.data.sources.local.QuizLocalQuery
import app.exam.core.data.sources.local.QuizResultQuery
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.networking.ApiConfig
import com.sollazo.live_exam.data.networking.request.AnonymousLoginRequest
import com.sollazo.live_exam.screens.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.Server
import java.time.Duration

// What the tests share: the server replacement on a free port with the app pointed at it, a guest
// signed in, an exam bought and taken through the app's own calls, and waiting for the app's work.

val app get() = RuntimeEnvironment.getApplication() as MyApplication
val component get() = app.appComponent()

// Starts the server (on a changed seed if given); the app's database, kept between tests, is emptied.
fun startServer(seed: String? = null) {
    ApiConfig.baseUrl = "http://127.0.0.1:${Server.start(0, seed)}/"
    db { it.clearAllTables() }
}

// ... and signs a new guest in through the app's repository.
fun signIn(seed: String? = null) {
    startServer(seed)
    val result = runBlocking { component.authRepository().guestSignIn(AnonymousLoginRequest(component.appPreferences.get().getDeviceId(), null, null)) }
    check(result is ApiResult.Success) { "guest sign-in failed" }
}

// The server's seed data, changed by edit.
fun seed(edit: (JsonObject) -> Unit) =
    JsonParser.parseString(Server::class.java.getResource("/server/seed.json")!!.readText()).asJsonObject.also(edit).toString()

// The signed-in user as the server keeps it.
fun user() = Server.state.userByToken(component.appPreferences.get().getAuthToken()!!)!!

// Reads the app's database off the main thread, as Room requires.
fun <T> db(read: (AppDatabase) -> T): T = runBlocking(Dispatchers.IO) { read(component.appDatabase.get()) }

fun form(name: String, value: String) =
    MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(name, value).build()

// Video-ad coins, then the exam bought and its live quiz built, as the exam screen does it.
fun buyAndBuild(examId: Int) = runBlocking {
    component.programRepo().fetchPrograms()
    component.appSharedPref.get().setExamId(examId)
    repeat(2) { component.examRepository().submitRewarded(form("category", "ads")) }
    component.examRepository().purchaseExam(form("exam", "$examId"))
    component.examRepository().examDataSource.buildQuiz(examId, 8)
}

// The quiz of a bought exam answered with one option index per question (-1 or none: skipped),
// submitted as QuizActivity wires it; the result screen then reads it as a live exam's (8).
fun submitQuiz(examId: Int, choices: List<Int>) = runBlocking {
    val c = component
    val repository = QuizRepository(c.appSharedPref.get(), QuizLocalQuery(c.appPreferences.get(), c.appDatabase.get(), examId))
    repository.remoteSource = ResultSubmitRemoteSource(c.programApiService.get(), c.networkInterceptor.get())
    repository.localSource = QuizResultQuery(c.appDatabase.get(), c.appSharedPref.get())
    val questions = (repository.getQuiz() as ApiResult.Success).data
    questions.forEachIndexed { i, question -> question.selectedUserOptionIndex = choices.getOrElse(i) { -1 } }
    repository.submitQuiz(questions, 60_000)
    c.appSharedPref.get().setExamStatus(8)
}

// Home with its programs, user info, user exams and performance loaded.
fun startHome(): MainActivity {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val model = home.mainViewModel
    waitFor {
        home.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount > 0 && model.userInfo.value != null && model.mutableUserExams.value != null &&
            model.mutablePracticeSubmissions.value != null && model.mutableUserAnalytics.value != null
    }
    return home
}

// Runs the main looper until the condition holds; network and database work go on meanwhile.
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        // Advancing the clock a little lets posted frames (layout) run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

// The row at a position of a list, once laid out.
fun RecyclerView.row(position: Int): View {
    waitFor { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

// The activity as the system brings it back after its process died: a new one on the old one's saved state.
fun <T : Activity> ActivityController<T>.restored(): T =
    Robolectric.buildActivity(get().javaClass, intent).setup(Bundle().also { pause().stop().saveInstanceState(it) }).get()

fun FragmentActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
