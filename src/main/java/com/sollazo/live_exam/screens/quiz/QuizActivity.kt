/*
 * Runs one quiz screen. It reads the quiz id, type and category, builds the question sources and
 * repositories by hand from the application component, and passes them to a QuizViewModel through
 * its factory. Loading, results, errors, navigation and finishing arrive as LiveData streams,
 * which helper observers handle with this activity. Questions load in the view model's scope after
 * a loading state is posted. Rewarded and interstitial ads are requested at start, and showAd uses
 * whichever has loaded. Back asks for confirmation while a quiz is running.
 */
package com.sollazo.live_exam.screens.quiz

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.data.preferences.AppPreferences
import app.data.preferences.AppSharedPref
import app.shared.core.data.repository.QuestionRepository
import app.exam.core.data.repositories.QuizRepository
import app.exam.core.data.sources.QuizStrategy
import app.exam.core.data.sources.local.ArchiveQuizQuery
import app.shared.core.data.source.local.LocalQuestionQuery as LocalResultQuery
import app.exam.core.data.sources.local.OfflineQuizQuery
import app.exam.core.data.sources.local.QuizLocalQuery
import app.exam.core.data.sources.local.QuizResultQuery
import app.data.source.remote.async.QuestionBankApiRequest
import app.data.source.remote.async.ResultSubmitRemoteSource
import bindings.ActivityQuizBinding
import app.di.AppComponent
import app.dialog.CancelQuizDialog
import app.base.ui.BaseActivity
import app.exam.core.screens.quiz.ErrorEventObserver
import app.exam.core.screens.quiz.FinishObserver
import app.exam.core.screens.quiz.FullScreenAdCallback
import app.quiz.viewmodel.GetQuizCoroutine
import app.exam.core.screens.quiz.LoadingStateObserver
import app.exam.core.screens.quiz.NavigationObserver
import app.exam.core.screens.quiz.QuizAdapter
import app.exam.core.screens.quiz.QuizResultsObserver
import app.exam.core.screens.quiz.QuizViewModel
import app.exam.core.screens.quiz.RewardListener
import app.exam.core.screens.quiz.RewardedAdCallback
import app.util.CoroutineUtils
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication

class QuizActivity : BaseActivity(), QuizAdapter.Listener {
    /**
     * These keep -1 until onCreate reads them, and -1 is also the default when a launch extra is
     * missing. quizType picks the question source and decides whether openResult opens a result
     * screen.
     */
    private var quizId = -1
    private var quizType = -1
    private var categoryId = -1
    /**
     * Nothing in this class changes it, so labelTitle gets this value as set here.
     */
    private var title = ""

    private var countDownTimer: CountDownTimer? = null
    private lateinit var factory: QuizViewModel.Factory
    lateinit var quizViewModel: QuizViewModel
    /**
     * When false, back closes the screen at once without the cancel dialog.
     */
    var isQuizInProgress = false
    lateinit var adapter: QuizAdapter
    lateinit var appSharedPref: AppSharedPref
    lateinit var localStore: AppPreferences

    /**
     * Each ad field is null until its load callback succeeds, and goes back to null on a failed
     * load; showAd checks them in that null state.
     */
    private var rewardedAd: RewardedAd? = null
    private var interstitialAd: InterstitialAd? = null
    /**
     * Built in onCreate before either load call; calling a loader earlier throws for an
     * uninitialized lateinit.
     */
    private lateinit var adRequest: AdRequest

    private fun loadInterstitialAd() {
        // Loading is asynchronous, so interstitialAd stays null until the callback runs.
        InterstitialAd.load(
            this, getString(R.string.admob_interstitial_id), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The qualified this is needed because the callback parameter has the same
                    // name as the field.
                    this@QuizActivity.interstitialAd = interstitialAd
                }
            }
        )
    }

    private fun loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.admob_rewarded_ad_id), adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                rewardedAd = null
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                this@QuizActivity.rewardedAd = rewardedAd
            }
        })
    }

    /**
     * Prefers the rewarded ad, then the interstitial. Each branch returns, so at most one ad is
     * shown per call.
     */
    fun showAd() {
        if (rewardedAd != null) {
            rewardedAd!!.show(this, RewardListener)
            rewardedAd?.setFullScreenContentCallback(RewardedAdCallback(this))
            return
        }
        if (interstitialAd != null) {
            interstitialAd!!.show(this)
            interstitialAd?.setFullScreenContentCallback(FullScreenAdCallback(this))
            return
        }

        // Reached only when neither ad has loaded.
        CoroutineUtils.showFallbackAd(this)

    }

    /**
     * After the quiz: a live (8) or archived (16) exam's result opens, the mode being the status
     * the result screen reads; a practice only closes.
     */
    fun openResult() {
        // Type 2 is the offline practice source. Id and status are written before the next screen
        // opens so that screen can read them. For example, quizType 16 and quizId 42 store exam id
        // 42 and status 16, then open the next screen.
        if (quizType != 2) {
            appSharedPref.setExamId(quizId)
            appSharedPref.setExamStatus(quizType)
            CoroutineUtils.openNextScreen(this)
        }
        // Runs for every type, so this screen closes whether or not a result opens.
        finish()
    }

    override fun onBackPressed() {
        if (!isQuizInProgress) {
            finish()
            return
        }

        val fragment = CancelQuizDialog()
        fragment.listener = object : CancelQuizDialog.Listener {
            override fun onConfirm() {
                // The quiz is cancelled only on confirm; dismissing the dialog leaves it running.
                quizViewModel.cancelQuiz()
            }
        }
        fragment.show(supportFragmentManager, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh launch reads the intent extras, and a recreation reads the bundle from
        // onSaveInstanceState. The keys, including the spelling "_quiz_tyoe_", must match in all
        // three places, or the value falls back to -1 from the intent or 0 from the bundle.
        if (savedInstanceState == null) {
            if (intent != null) {
                quizId = intent.getIntExtra("_quiz_id_", -1)
                quizType = intent.getIntExtra("_quiz_tyoe_", -1)
                categoryId = intent.getIntExtra("_category_id_", -1)
            }
        } else {
            quizId = savedInstanceState.getInt("_quiz_id_")
            quizType = savedInstanceState.getInt("_quiz_tyoe_")
            categoryId = savedInstanceState.getInt("_category_id_")
        }

        val component = (application as MyApplication).component() as AppComponent
        CoroutineUtils.checkRequirement(quizId, Int::class.javaObjectType)
        CoroutineUtils.checkRequirement(quizType, Int::class.javaObjectType)
        CoroutineUtils.checkRequirement(categoryId, Int::class.javaObjectType)
        adapter = QuizAdapter(this)
        adapter.inflater = LayoutInflater.from(this)
        val appSharedPref = component.appSharedPrefProvider.get()
        val preferences = component.appPreferencesProvider.get()
        val database = component.databaseProvider.get()
        // All three sources are built, but the when below passes only one into QuizRepository.
        val online = QuizLocalQuery(preferences, database, quizId)
        val offline = OfflineQuizQuery(component.databaseProvider.get(), component.appSharedPrefProvider.get(), categoryId)
        val localResultQuery = LocalResultQuery(component.appSharedPrefProvider.get(), component.databaseProvider.get())
        val api = AppComponent.provideQuestionBankService(component)
        val interceptor = AppComponent.provideNetworkInterceptor(component)
        val source = QuestionBankApiRequest(api, interceptor)
        val questionRepository = QuestionRepository(localResultQuery, source)
        questionRepository.appSharedPref = component.appSharedPrefProvider.get()
        val preferences1 = component.appPreferencesProvider.get()
        // The offline source gets its question repository before it is handed to QuizRepository.
        offline.questionRepository = questionRepository
        val archive = ArchiveQuizQuery(component.appSharedPrefProvider.get(), component.databaseProvider.get(), quizId)
        // Quiz type 2 reads the offline bank, 16 the archive, anything else the online quiz
        val strategy: QuizStrategy = (when {
            quizType == 2 -> offline
            quizType == 16 -> archive
            else -> online
        })
        // appSharedPref here is the local value from above, not the field, which is assigned only
        // later.
        val quizRepository = QuizRepository(appSharedPref, strategy)
        quizRepository.remoteSource = ResultSubmitRemoteSource(AppComponent.provideProgramApiService(component), AppComponent.provideNetworkInterceptor(component))
        val quizResultQuery = QuizResultQuery(component.databaseProvider.get(), component.appSharedPrefProvider.get())
        quizResultQuery.dataSource = component.dataSourceProvider.get()
        // The repository submits results through the remote source and keeps them through this
        // local query.
        quizRepository.localSource = quizResultQuery
        factory = QuizViewModel.Factory(quizRepository)
        this.appSharedPref = component.appSharedPrefProvider.get()
        localStore = component.appPreferencesProvider.get()
        // ViewModelProvider returns the existing view model after a configuration change, so the
        // factory and repository are used only when none exists yet.
        quizViewModel = ViewModelProvider(this, factory).get(
            QuizViewModel::class.java
        )

        val dataBinding = DataBindingUtil.setContentView<ActivityQuizBinding>(this, R.layout.activity_quiz)
        dataBinding.setViewModel(quizViewModel)
        // Without a lifecycle owner, the layout would not update from the view model's LiveData.
        dataBinding.setLifecycleOwner(this)
        val list=findViewById<RecyclerView>(R.id.list)
        val labelTitle=findViewById<TextView>(R.id.labelTitle)
        labelTitle.text = title
        adapter.listener = this
        list.setHasFixedSize(true)
        list.adapter = adapter
        val itemAnimator = list.itemAnimator
        if (itemAnimator != null) {
            // A zero change duration turns off the cross-fade that RecyclerView's default animator
            // plays when an item is rebound.
            itemAnimator.changeDuration = 0
        }
        findViewById<ImageView>(R.id.btnBackPress).setOnClickListener{
            onBackPressed()
        }

        // Must come before the two loaders, which read adRequest.
        adRequest = AdRequest.Builder().build()
        loadRewardedAd()
        loadInterstitialAd()
        // Each observer is tied to this activity's lifecycle and gets updates only while it is
        // started.
        quizViewModel.loadingState.observe(this, LoadingStateObserver(this))
        quizViewModel.quizResults.observe(this, QuizResultsObserver(this))
        quizViewModel.errorEvents.observe(this, ErrorEventObserver(this))
        quizViewModel.navigationEvents.observe(this, NavigationObserver(this))
        quizViewModel.finishEvents.observe(this, FinishObserver(this))
        Glide.with(this)
            .asGif()
            .load(R.drawable.ic_gif)
            .into(findViewById<ImageView>(R.id.loading_gif))
        // The loading flag and message are set before the fetch starts, so the loading view shows
        // first.
        quizViewModel.loadingState.setValue(Pair(true, "Loading..."))
        // GetQuizCoroutine runs in viewModelScope, so it is cancelled when the view model is
        // cleared, not when the activity is recreated.
        CoroutineUtils.launch(quizViewModel.viewModelScope, block = GetQuizCoroutine(quizViewModel))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Same keys as onCreate reads, so a recreated screen restores the same quiz.
        outState.putInt("_quiz_id_", quizId)
        outState.putInt("_quiz_tyoe_", quizType)
        outState.putInt("_category_id_", categoryId)
        super.onSaveInstanceState(outState)
    }

    override fun scrollToNextItem(position: Int) {
        // Waits 200 ms on the main thread, then scrolls one item past the given position, so a
        // call for item 3 brings item 4 into view. The list is looked up again when the delay
        // ends.
        Handler(Looper.getMainLooper()).postDelayed({
            val list=findViewById<RecyclerView>(R.id.list)
            list.smoothScrollToPosition(position + 1)
        },200)
    }

    companion object {
        const val UNSET = 0
    }
}
