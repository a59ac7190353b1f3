package app.data.repositories

import androidx.room.Room
import app.data.ApiResult
import app.data.local.query.AnalyticsLocalDataSource
import app.data.local.query.AuthLocalDeps
import app.data.preferences.AppPreferences
import app.data.preferences.AppSharedPref
import app.data.source.remote.async.ProgramApiRequest
import app.data.source.remote.async.QuestionBankApiRequest
import app.data.source.remote.async.ResultSubmitRemoteSource
import app.exam.core.data.repositories.QuizRepository
import app.exam.core.data.sources.QuizStrategy
import app.exam.core.data.sources.local.OfflineQuizQuery
import app.exam.core.data.sources.local.QuizLocalQuery
import app.exam.core.data.sources.local.QuizResultQuery
import app.shared.core.data.repository.QuestionRepository
import app.shared.core.data.source.local.LocalQuestionQuery
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.pojo.Result
import com.sollazo.live_exam.data.networking.ApiConfig
import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.request.AnonymousLoginRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Against the server replacement: each fetch stores what the server sends, and the local reads
 * return it.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase
    private lateinit var pref: AppSharedPref
    private lateinit var prefs: AppPreferences
    private lateinit var interceptor: NetworkConnectionInterceptor

    @Before
    fun setUp() {
        ApiConfig.baseUrl = "http://127.0.0.1:${server.Server.start(0)}/"
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        pref = AppSharedPref(app)
        prefs = AppPreferences(app)
        interceptor = NetworkConnectionInterceptor(app)
        val auth = AuthRepository(db, pref, prefs, ApiConfig.userSignInApiService(interceptor), interceptor)
        runBlocking {
            auth.guestSignIn(AnonymousLoginRequest("device-1", null, "device-1"))
            val user = (auth.fetchUserInfo() as ApiResult.Success).data
            assertEquals(user.id, pref.getUserId())
            assertEquals(user.id, db.userDao().getUser(user.id).id)
        }
    }

    @After
    fun tearDown() {
        db.close()
        server.Server.stop()
    }

    private fun programRepo() = ProgramRepo(AnalyticsLocalDataSource(db), ProgramApiRequest(ApiConfig.programApiService(interceptor), interceptor))
        .also { it.defaultSharedPref = prefs }

    private fun examRepository() = ExamRepository(db, pref, ApiConfig.programApiService(interceptor), ApiConfig.userSignInApiService(interceptor), interceptor)

    private fun form(vararg fields: Pair<String, String>) = MultipartBody.Builder().setType(MultipartBody.FORM)
        .apply { fields.forEach { addFormDataPart(it.first, it.second) } }.build()

    private fun questionRepository() = QuestionRepository(
        LocalQuestionQuery(pref, db),
        QuestionBankApiRequest(ApiConfig.questionBankService(interceptor), interceptor)
    ).also { it.appSharedPref = pref }

    private fun quizRepository(strategy: QuizStrategy) = QuizRepository(pref, strategy).also {
        it.remoteSource = ResultSubmitRemoteSource(ApiConfig.programApiService(interceptor), interceptor)
        it.localSource = QuizResultQuery(db, pref).apply { dataSource = AuthLocalDeps(pref, db) }
    }

    @Test
    fun boughtExamIsTakenAndItsResultReadBack(): Unit = runBlocking {
        assertTrue(programRepo().fetchPrograms() is ApiResult.Success)
        assertEquals("University Admission Live Exams", db.programDao().getProgram(2).title)
        val exams = examRepository()
        assertEquals(listOf(1), exams.remoteSource.fetchRunningExams(1).map { it.id })

        // Video-ad coins, then the purchase of exam 1 (10 coins).
        exams.submitRewarded(form("category" to "ads"))
        assertEquals(10, ProfileRepo(db, pref, ApiConfig.userSignInApiService(interceptor), interceptor).profileDataSource.getBillingProfile()!!.coins)
        pref.setExamId(1)
        assertTrue(exams.purchaseExam(form("exam" to "1")) is ApiResult.Success)
        val info = (exams.examDataSource.fetchExamInfo() as ApiResult.Success).data!!
        assertTrue(info.exam.purchased)

        exams.examDataSource.buildQuiz(1, 8)
        val quizRepository = quizRepository(QuizLocalQuery(prefs, db, 1))
        val questions = (quizRepository.getQuiz() as ApiResult.Success).data
        assertEquals(5, questions.size)
        questions.take(3).forEach { it.selectedUserOptionIndex = 1 }
        val result = (quizRepository.submitQuiz(questions, 60_000) as ApiResult.Success).data as Result

        val stored = (ResultDetailsRepository(AuthLocalDeps(pref, db)).getResult(1) as ApiResult.Success).data!!
        assertEquals(result.statistics, stored.result!!.statistics)
        val sheet = AnswerSheetRepository(db, pref)
        assertEquals(listOf(1, 1, 1, -1, -1), (sheet.getQuestionContainerList(1) as ApiResult.Success).data.map { it.selectedUserOptionIndex })
        assertEquals(2, (sheet.getSkippedQuestionContainerList(1) as ApiResult.Success).data.size)
        assertEquals(result.statistics!!.right, (sheet.getRightAnsQuestionContainerList(1) as ApiResult.Success).data.size)
    }

    @Test
    fun studyPracticeAndBookmarksAreStoredAndReadBack(): Unit = runBlocking {
        val categories = StudyCategoryRepository(db, pref, ApiConfig.questionBankService(interceptor), interceptor)
        val top = (categories.getCategories(-1, 0) as ApiResult.Success).data
        assertEquals(listOf(1, 2), top.map { it.category.id })
        assertEquals(2, top[0].totalSubCategory())

        val study = StudyQuestionRepository(questionRepository()).also { it.appSharedPref = pref }
        assertTrue(study.getQuestions(1) is ApiResult.Success)
        assertEquals(8, (study.getQuestionsFromDb(1) as ApiResult.Success).data.size)
        study.flagQuestion(201, 11, 1)
        assertEquals(1, categories.solvedQuestions(top[0]))
        assertEquals(1, pref.getBookmarkCount(1))

        study.remoteSource.service.updateBookmarkList(201, "true", "Question")
        assertEquals(listOf(201), (study.remoteSource.getAllBookmarkQuestion() as ApiResult.Success).data.map { it.id })

        // A practice quiz of category 11 is scored by the server; analytics then count it.
        val practice = OfflineQuizQuery(db, pref, 11).also { it.questionRepository = questionRepository() }
        val quizRepository = quizRepository(practice)
        val questions = (quizRepository.getQuiz() as ApiResult.Success).data
        assertEquals(4, questions.size)
        assertTrue(quizRepository.submitQuiz(questions, 30_000) is ApiResult.Success)
        assertEquals(1, db.historyDao().getAll().size)
        programRepo().fetchAnalyticsFromServer()
        assertEquals(listOf(11), (categories.fetchAnalyticsCategories(-1) as ApiResult.Success).data.map { it.category })
        assertEquals(1, prefs.sharedPreferences.getInt("11", 0))
    }
}
