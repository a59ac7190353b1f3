/*
 * Hands out the app's dependencies as javax.inject.Provider objects. The shared objects go through
 * single, so the first get() builds them and later calls return that instance. Repository and
 * factory methods build new objects on every call, over those shared ones. Screens reach the graph
 * through the inject methods, which set fields on an activity, or through ActivityComponentImpl.
 * ActivityComponentImpl needs an ActivityHolder before activity or layoutInflater is read. Many
 * members are aliases returning the very same Provider.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import app.ads.ActivityHolder
import app.ads.AdLoadListener
import app.ads.NativeAdCollector
import app.answersheet.AnswerSheetViewModel
import app.data.local.query.AnalyticsLocalDataSource
import app.data.local.query.AuthLocalDeps
import app.data.local.query.ProgramDataLocalSource
import app.data.preferences.AppPreferences
import app.data.preferences.AppSharedPref
import app.data.repositories.AnswerSheetRepository
import app.data.repositories.AuthRepository
import app.data.repositories.ExamRepository
import app.data.repositories.ProfileRepo
import app.data.repositories.ProgramDataRepo
import app.data.repositories.ProgramRepo
import app.data.repositories.StudyCategoryRepository
import app.data.repositories.StudyQuestionRepository
import app.data.source.remote.async.ProgramApiRequest
import app.data.source.remote.async.ProgramDataRemoteSource
import app.exam.viewmodel.ExamViewModelFactory
import app.main.core.ui.login.LoginViewModelFactory
import app.main.viewmodel.MainViewModelFactory
import app.screens.category.CategoryListViewModel
import app.screens.examdetails.ExamDetailsViewModelFactory
import app.study.StudyQuestionViewModel
import app.utils.ImageLoader
import com.google.android.gms.ads.AdLoader
import com.google.gson.Gson
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.networking.ApiConfig
import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.service.TempProgramApiService
import com.sollazo.live_exam.data.networking.service.TempQuestionBankService
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity
import com.sollazo.live_exam.screens.login.LoginActivity
import javax.inject.Provider

/**
 * The app's object graph, written by hand. Database, preferences, Gson, the interceptor and the
 * Retrofit services are made once; repositories and view model factories are made per request.
 */
class AppComponent(val application: Application) {

    /**
     * Wraps a Kotlin lazy in a Provider, so make runs once on the first get() and every later
     * get() returns that value. Because lazy is synchronized by default, concurrent first calls
     * still build one instance.
     */
    private fun <T> single(make: () -> T): Provider<T> = lazy(make).let { value -> Provider { value.value } }

    val appDatabase: Provider<AppDatabase> = single { AppDatabase.getInstance(application) }
    val appSharedPref: Provider<AppSharedPref> = single { AppSharedPref(application) }
    val appPreferences: Provider<AppPreferences> = single { AppPreferences(application) }
    val gson: Provider<Gson> = single { Gson() }
    val networkInterceptor: Provider<NetworkConnectionInterceptor> = single { NetworkConnectionInterceptor(application) }
    /**
     * Each service reads networkInterceptor inside its lambda, so the interceptor is created when
     * a service is first requested, and all three services share that one interceptor.
     */
    val programApiService = single { ApiConfig.programApiService(networkInterceptor.get()) }
    val questionBankService = single { ApiConfig.questionBankService(networkInterceptor.get()) }
    val userSignInApiService = single { ApiConfig.userSignInApiService(networkInterceptor.get()) }
    // The local store that reads a stored practice result back (QuizResultQuery.dataSource).
    val dataSourceProvider: Provider<AuthLocalDeps> = Provider { AuthLocalDeps(appSharedPref.get(), appDatabase.get()) }

    // The same providers under the other names the screens use.
    val appModule: Application get() = application
    /**
     * Each alias returns the same Provider object, so get() through any name yields the same
     * instance. Note that serviceProvider is the database provider, not a network service.
     */
    val sharedPrefProvider get() = appSharedPref
    val appSharedPrefProvider get() = appSharedPref
    fun appSharedPrefProvider() = appSharedPref
    val serviceProvider get() = appDatabase
    val databaseProvider get() = appDatabase
    val appDatabaseProvider get() = appDatabase
    val gsonProvider get() = gson
    fun gsonProvider() = gson
    val appPreferencesProvider get() = appPreferences
    fun defaultSharedPrefProvider() = appPreferences

    // The selected exam is kept in the app's shared preferences.
    fun examSession(): AppSharedPref = appSharedPref.get()

    /**
     * Each call builds a new repo with new local and remote sources. defaultSharedPref is set
     * inside also, so it is in place before the repo is returned.
     */
    fun programRepo() = ProgramRepo(
        AnalyticsLocalDataSource(appDatabase.get()),
        ProgramApiRequest(programApiService.get(), networkInterceptor.get())
    ).also { it.defaultSharedPref = appPreferences.get() }

    fun programDataRepo() = ProgramDataRepo(
        ProgramDataLocalSource(appDatabase.get(), appSharedPref.get()),
        ProgramDataRemoteSource(programApiService.get(), networkInterceptor.get())
    )

    /**
     * Another name for programDataRepo; each call builds a new ProgramDataRepo.
     */
    fun resultRepository() = programDataRepo()

    /**
     * Every repository method builds a fresh instance. Only the objects from the single providers
     * are shared, so fields held by one repository are not seen by another caller's.
     */
    fun authRepository() = AuthRepository(appDatabase.get(), appSharedPref.get(), appPreferences.get(), userSignInApiService.get(), networkInterceptor.get())

    fun examRepository() = ExamRepository(appDatabase.get(), appSharedPref.get(), programApiService.get(), userSignInApiService.get(), networkInterceptor.get())

    fun profileRepo() = ProfileRepo(appDatabase.get(), appSharedPref.get(), userSignInApiService.get(), networkInterceptor.get())

    fun studyCategoryRepository() = StudyCategoryRepository(appDatabase.get(), appSharedPref.get(), questionBankService.get(), networkInterceptor.get())

    fun studyQuestionRepository() = StudyQuestionRepository(appDatabase.get(), appSharedPref.get(), questionBankService.get(), networkInterceptor.get())

    fun answerSheetRepository() = AnswerSheetRepository(appDatabase.get(), appSharedPref.get())

    /**
     * Builds its own AuthRepository on each call.
     */
    fun loginViewModelFactory() = LoginViewModelFactory(application, authRepository(), appPreferences.get())

    /**
     * Sets the four fields the login screen reads. The AdLoader is only built here, and no ad is
     * requested.
     */
    fun inject(activity: LoginActivity) {
        activity.factory = loginViewModelFactory()
        // Delivered ads go to MyApplication.nativeAds through NativeAdCollector.
        activity.adLoader = AdLoader.Builder(application, application.getString(R.string.admob_native_id))
            .forNativeAd(NativeAdCollector)
            .withAdListener(AdLoadListener())
            .build()
        activity.defaultSharedPref = appPreferences.get()
        activity.gson = gson.get()
    }

    /**
     * This component has no holder, so reading activity or calling layoutInflater() on it throws
     * NullPointerException at holder!!.
     */
    fun activityComponent() = ActivityComponentImpl()
    /**
     * All three builder names return a new Builder of the same kind.
     */
    fun activityComponentBuilder() = Builder()
    fun categoryComponentBuilder() = Builder()
    fun activityComponentFactory() = Builder()

    /**
     * holder is optional; build() without activityHolder gives a component like
     * activityComponent().
     */
    inner class Builder {
        private var holder: ActivityHolder? = null
        fun activityHolder(holder: ActivityHolder): Builder = apply { this.holder = holder }
        fun holder(holder: ActivityHolder): Builder = activityHolder(holder)
        fun build() = ActivityComponentImpl(holder)
        fun create() = build()
    }

    /**
     * One screen's component: the app's objects under the names the screens and their fragments use.
     */
    inner class ActivityComponentImpl(private val holder: ActivityHolder? = null) {
        val appComponent: AppComponent get() = this@AppComponent
        /**
         * Read through the holder on every access; holder!! throws when the component was built
         * without one.
         */
        val activity: Activity get() = holder!!.activity
        val imageLoader get() = ImageLoader
        /**
         * These getters call get() on each read, but the providers are singles, so the same
         * instance comes back each time.
         */
        val appSharedPref: AppSharedPref get() = this@AppComponent.appSharedPref.get()
        fun appSharedPref() = appSharedPref
        val appDatabase: AppDatabase get() = this@AppComponent.appDatabase.get()
        val database get() = appDatabase
        val defaultSharedPref: AppPreferences get() = appPreferences.get()

        fun layoutInflater(): LayoutInflater = LayoutInflater.from(activity)
        fun programDataRepo() = this@AppComponent.programDataRepo()
        fun examRepository() = this@AppComponent.examRepository()
        /**
         * repository(), studyCategoryRepository() and viewModel() each build a new
         * StudyCategoryRepository; viewModel() also builds a new CategoryListViewModel every time.
         */
        fun repository() = studyCategoryRepository()
        fun studyCategoryRepository() = this@AppComponent.studyCategoryRepository()
        fun viewModel() = CategoryListViewModel(studyCategoryRepository())
        fun provideUserSignInApiService() = userSignInApiService.get()
        fun provideInterceptor() = networkInterceptor.get()

        /**
         * Each call builds a new AuthRepository and ProgramRepo.
         */
        fun viewModelFactory() = MainViewModelFactory(authRepository(), appPreferences.get(), programRepo())
        fun answerSheetViewModelFactory() = AnswerSheetViewModel.AnswerSheetViewModelFactory(answerSheetRepository())
        fun studyQuestionViewModelFactory() = StudyQuestionViewModel.StudyQuestionViewModelFactory(studyQuestionRepository())

        /**
         * examRepository() is called twice here, so factory and examFactory receive separate
         * ExamRepository instances. mainFactory likewise gets its own ProgramRepo, distinct from
         * the one in factory.
         */
        fun inject(activity: ExamDetailsActivity) {
            activity.defaultSharedPref = appPreferences.get()
            activity.appSharedPref = appSharedPref
            activity.factory = ExamDetailsViewModelFactory(examRepository(), profileRepo(), programRepo(), appPreferences.get())
            activity.mainFactory = viewModelFactory()
            activity.examFactory = ExamViewModelFactory(examRepository())
        }
    }

    /**
     * Static accessors for Java callers. The overloads taking ActivityComponentImpl forward to its
     * outer AppComponent, so both paths return the same single instances.
     */
    companion object {
        @JvmStatic
        fun provideProgramApiService(component: AppComponent): TempProgramApiService = component.programApiService.get()

        @JvmStatic
        fun provideProgramApiService(component: ActivityComponentImpl) = provideProgramApiService(component.appComponent)

        @JvmStatic
        fun provideQuestionBankService(component: AppComponent): TempQuestionBankService = component.questionBankService.get()

        /**
         * tempQuestionBankService and networkConnectionInterceptor are plain aliases of the
         * provide methods above them.
         */
        @JvmStatic
        fun tempQuestionBankService(component: AppComponent) = provideQuestionBankService(component)

        @JvmStatic
        fun provideNetworkInterceptor(component: AppComponent): NetworkConnectionInterceptor = component.networkInterceptor.get()

        @JvmStatic
        fun provideNetworkInterceptor(component: ActivityComponentImpl) = provideNetworkInterceptor(component.appComponent)

        @JvmStatic
        fun networkConnectionInterceptor(component: AppComponent) = provideNetworkInterceptor(component)
    }
}
