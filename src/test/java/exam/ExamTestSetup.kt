package exam

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.data.ApiResult
import app.data.source.remote.async.ResultSubmitRemoteSource
import app.exam.core.data.repositories.QuizRepository
import app.exam.core.data.sources.local.QuizLocalQuery
import app.exam.core.data.sources.local.QuizResultQuery
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.networking.ApiConfig
import com.sollazo.live_exam.data.networking.request.AnonymousLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the exam-path tests share: the server replacement in this JVM, a signed-in guest, the
 * app's own calls that buy an exam, and waiting for the app's work.
 */
object ExamTestSetup {
    val app get() = RuntimeEnvironment.getApplication() as MyApplication
    val component get() = app.component

    // Starts the server (on a changed seed if given) and signs a new guest in.
    fun signIn(seed: String? = null) {
        ApiConfig.baseUrl = "http://127.0.0.1:${server.Server.start(0, seed)}/"
        runBlocking(Dispatchers.IO) { component.appDatabase.get().clearAllTables() }
        runBlocking {
            component.authRepository().guestSignIn(AnonymousLoginRequest(component.appPreferences.get().getDeviceId(), null, null))
            component.authRepository().fetchUserInfo()
        }
    }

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

    // Runs the main looper and waits for the app's background work until the condition holds.
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun FragmentActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
}
