/*
 * Shows the details screen for one exam. onCreate injects dependencies, builds three view models,
 * stores the chosen exam id in preferences and starts a fetch. It then binds the views, attaches
 * click listeners, starts loading a rewarded ad and an interstitial ad, and registers LiveData
 * observers that render results and messages. Taps on the four action buttons read
 * viewModel.currentExam and, based on its state string and its purchased and participated flags,
 * post an Event to examDialogData, coinsMessageData or toastData, which those observers handle.
 * The ad fields are filled later by load callbacks, so every place that shows an ad checks them
 * for null when the user taps.
 */
package com.sollazo.live_exam.screens.exam_details

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.Event
import app.EventObserver
import app.data.preferences.AppPreferences
import app.data.preferences.AppSharedPref
import app.dialog.InviteDialog
import app.dialog.MessageDialog2
import app.exam.viewmodel.ExamViewModel
import app.exam.viewmodel.ExamViewModelFactory
import app.exam.details.AdClosedListener
import app.exam.details.InterstitialAdContentCallback
import app.di.AppComponent.ActivityComponentImpl as ExamDetailsMarker
import app.exam.details.ExamDetailsRenderer
import app.exam.details.ExamDetailsViewModel
import app.screens.examdetails.ExamDetailsViewModelFactory
import app.exam.details.ExamEventHandler
import app.exam.details.ExamRewardAdListener
import app.exam.details.FetchProgramsCoroutine
import app.exam.details.RewardedAdContentCallback
import app.exam.details.NoOpAdListener
import app.main.viewmodel.MainViewModel
import app.main.viewmodel.MainViewModelFactory
import app.util.CoroutineUtils
import cn.iwgang.countdownview.CountdownView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.card.MaterialCardView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import unnamed.CoinBalanceCallback
import unnamed.ExamDetailsMessageHandler

/**
 * The activity is itself the click listener for the four action buttons, and onClick matches the
 * clicked view by identity against the bound button fields.
 */
class ExamDetailsActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        const val defaultFlag: Int = 0

        /**
         * Works only after onCreate has assigned viewModel; an earlier call throws
         * UninitializedPropertyAccessException because the field is lateinit.
         */
        fun getViewModel(instance: ExamDetailsActivity): ExamDetailsViewModel{
            return instance.viewModel
        }

        /**
         * The dialog is shown under an empty fragment tag, so it cannot be looked up later by tag.
         */
        fun showExamRunningMessage(instance: ExamDetailsActivity){
            val text: String = instance.getString(R.string.MessageExamRunning)
            MessageDialog2(text).show(instance.supportFragmentManager, "")
        }

        /**
         * Prefers the rewarded ad, then the interstitial, and calls showFallback only when both
         * fields are still null, for example before either load callback has fired. The
         * full-screen callback is attached just after show, in the same pass.
         */
        fun showAd(activity: ExamDetailsActivity) {
            if (activity.rewardedAd != null) {
                activity.rewardedAd?.show(activity, NoOpAdListener)
                activity.rewardedAd?.setFullScreenContentCallback(RewardedAdContentCallback(activity))
                return
            }
            else if (activity.interstitialAd != null) {
                activity.interstitialAd?.show(activity)
                activity.interstitialAd?.setFullScreenContentCallback(InterstitialAdContentCallback(activity))
                return
            }
            CoroutineUtils.showFallback(activity)

        }

        // The selected exam's result; its id and state are stored first.
        fun openResultDetails(activity: ExamDetailsActivity) = CoroutineUtils.openNextScreen(activity)
    }

    @Inject
    lateinit var defaultSharedPref: AppPreferences

    /**
     * Holds examRunningFlag, lastScreen and selectedExamId, which onCreate writes and
     * onBackPressed reads back.
     */
    @Inject
    lateinit var appSharedPref: AppSharedPref

    @Inject
    lateinit var factory: ExamDetailsViewModelFactory

    lateinit var viewModel: ExamDetailsViewModel

    lateinit var mainViewModel: MainViewModel

    @Inject
    lateinit var mainFactory: MainViewModelFactory

    lateinit var component: ExamDetailsMarker

    lateinit var cardView: MaterialCardView
    lateinit var progressBar: MaterialProgressBar
    lateinit var labelStateIcon: ImageView
    lateinit var labelExamState: TextView
    lateinit var labelExamTitle: TextView
    lateinit var labelParticipant: TextView
    lateinit var labelQuestion: TextView
    lateinit var labelDuration: TextView
    lateinit var syllabusText: TextView
    lateinit var labelJoinBtn: TextView
    lateinit var labelRemainingTime: TextView
    lateinit var mCvCountdownView: CountdownView
    lateinit var rootLayout: CoordinatorLayout
    lateinit var examCostLabel: TextView
    lateinit var btnRankList: LinearLayout
    lateinit var btnResult: LinearLayout
    lateinit var btnSolution: LinearLayout
    lateinit var btnJoin: LinearLayout
    lateinit var userIdText: TextView
    lateinit var part6Card: MaterialCardView
    lateinit var userCoin: TextView
    lateinit var syllabusCardView: MaterialCardView

    // The renderer reaches these views by their layout names.
    val mainCardView get() = cardView
    val labelCost get() = examCostLabel
    val labelExamSyllabus get() = syllabusText
    val textViewId get() = userIdText
    /**
     * Null until RewardedAd.load succeeds, and set back to null when a load fails. The earn menu
     * reloads it when a tap finds it null.
     */
    var rewardedAd: RewardedAd? = null
    /**
     * Loaded only once, in onCreate; no code in this class loads it again.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Built once in onCreate and reused for every ad load, so calling a load method before
     * onCreate would throw.
     */
    lateinit var adRequest: AdRequest
    lateinit var examViewModel: ExamViewModel

    @Inject
    lateinit var examFactory: ExamViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component = (application as MyApplication).appComponent()
            .activityComponent()
        // Injection must come before the view models are built, because factory, mainFactory and
        // examFactory are injected fields.
        component.inject(this)

        setContentView(R.layout.activity_exam_details)

        // ViewModelProvider returns the same instances for this activity across configuration
        // changes.
        viewModel = ViewModelProvider(this, factory)[ExamDetailsViewModel::class.java]
        mainViewModel = ViewModelProvider(this, mainFactory)[MainViewModel::class.java]
        examViewModel = ViewModelProvider(this, examFactory)[ExamViewModel::class.java]
        
        progressBar = findViewById(R.id.progressBar)
        // The spinner is shown before the fetch starts; in this class it is hidden only on the
        // exception path below.
        progressBar.visibility = View.VISIBLE

        // Both reads use the same "exam_id" key from the same extras, so examId and
        // examIdFromExtras hold the same value whenever extras exist.
        val examId = intent.getStringExtra("exam_id")
        val bundle = intent.extras
        val examIdFromExtras = bundle?.getString("exam_id")

        // When there are no extras, no id is stored here and fetchExamInfo is called instead.
        if(intent.extras != null){
            try {
                if (examId != null) {
                    // Marks an exam as running before the fetch starts, so onBackPressed later
                    // finds examRunningFlag set to "true" and clears it.
                    appSharedPref.examRunningFlag = "true"
                    appSharedPref.lastScreen = 8
                    // toInt throws NumberFormatException for an id such as "abc". The catch below
                    // then hides the spinner and shows the noContent layout.
                    appSharedPref.selectedExamId = examId.toInt()
                    CoroutineUtils.launch(viewModel.viewModelScope, FetchProgramsCoroutine(viewModel))
                }

                if(examIdFromExtras != null){
                    appSharedPref.examRunningFlag = "true"
                    appSharedPref.lastScreen = 8
                    appSharedPref.selectedExamId = examIdFromExtras.toInt()
                    CoroutineUtils.launch(viewModel.viewModelScope, FetchProgramsCoroutine(viewModel))
                }
            }
            catch(e: Exception){
                e.printStackTrace()
                progressBar.visibility = View.GONE
                val noContent: ConstraintLayout = findViewById(R.id.noContent)
                noContent.visibility = View.VISIBLE
            }
        }
        else{
            viewModel.fetchExamInfo()
        }

        // Views are bound after the fetch has been launched. This is harmless: LiveData hands its
        // latest value to an observer when the observer becomes active, even if the value was
        // posted before observe was called.
        labelStateIcon = findViewById(R.id.labelStateIcon)
        labelExamState = findViewById(R.id.labelExamState)
        labelExamTitle = findViewById(R.id.labelExamTitle)
        labelParticipant = findViewById(R.id.labelParticipant)
        labelQuestion = findViewById(R.id.labelQuestion)
        labelDuration = findViewById(R.id.labelDuration)
        mCvCountdownView = findViewById(R.id.countDownTimerText)
        labelRemainingTime = findViewById(R.id.labelRemainingTimeId)
        syllabusText = findViewById(R.id.labelExamSyllabus)
        cardView = findViewById(R.id.mainCardViewId)
        labelJoinBtn = findViewById(R.id.labelJoinBtn)
        btnRankList = findViewById(R.id.btnRankList)
        btnResult = findViewById(R.id.btnResult)
        btnSolution = findViewById(R.id.btnSolution)
        btnJoin = findViewById(R.id.btnJoin)
        rootLayout = findViewById(R.id.rootLayout)
        examCostLabel = findViewById(R.id.labelExamCost)
        userIdText = findViewById(R.id.textViewId)
        part6Card = findViewById(R.id.layoutPart6)
        userCoin = findViewById(R.id.user_coin_text)
        syllabusCardView = findViewById(R.id.syllabusCardView)

        // All four buttons route to this activity's onClick.
        btnRankList.setOnClickListener(this)
        btnResult.setOnClickListener(this)
        btnSolution.setOnClickListener(this)
        btnJoin.setOnClickListener(this)

        // Flags 0 to 3 mark the earn-menu items (bonus, video ads, invite, buy coins); flag 4 is
        // the toolbar's back arrow.
        findViewById<View>(R.id.contentEarnMenu).findViewById<ConstraintLayout>(R.id.itemBonus).setOnClickListener(ClickListener(0, this))
        findViewById<View>(R.id.contentEarnMenu).findViewById<ConstraintLayout>(R.id.itemVideoAds).setOnClickListener(ClickListener(1, this))
        findViewById<View>(R.id.contentEarnMenu).findViewById<ConstraintLayout>(R.id.itemInvite).setOnClickListener(ClickListener(2, this))
        findViewById<View>(R.id.contentEarnMenu).findViewById<ConstraintLayout>(R.id.itemBuyCoins).setOnClickListener(ClickListener(3, this))

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ClickListener(4, this))

        adRequest = AdRequest.Builder().build()
        // Both loads run asynchronously, and their callbacks assign the nullable ad fields.
        loadRewardedAd()
        loadInterstitialAd()

        // The two CoinBalanceCallback instances differ only in their first argument, 0 for user
        // info and 1 for rewarded data.
        mainViewModel.userInfo.observe(this, CoinBalanceCallback(0, this))
        examViewModel.rewardedData.observe(this, CoinBalanceCallback(1, this))
        viewModel.programResult.observe(this, EventObserver(ExamDetailsRenderer(this)))
        viewModel.toast.observe(this, EventObserver(ExamDetailsMessageHandler(0, this)))
        viewModel.coinsMessage.observe(this, EventObserver(ExamDetailsMessageHandler(1, this)))
        viewModel.examDialog.observe(this, EventObserver(ExamEventHandler(this)))

        // Called after the observer is attached, so the result reaches CoinBalanceCallback 0.
        mainViewModel.fetchUserInfo()
    }

    /**
     * Nothing happens when currentExam is null or when its state is not one of the strings listed
     * below.
     */
    override fun onClick(v: View?) {
        when (v) {
            btnJoin -> {
                viewModel.currentExam?.apply {
                    when (state) {
                        "archived" -> when (purchased) {
                            true -> {
                                // postValue delivers on a later main-thread pass. The other
                                // buttons use setValue, which notifies active observers before
                                // onClick returns.
                                viewModel.examDialogData.postValue(Event(Pair(this, "BUILD_QUIZ")))
                            }
                            false -> {
                                viewModel.fetchBillingProfile(this)
                            }
                        }
                        "upcoming" -> {
                            // Reads the moderator flag directly from shared preferences and
                            // defaults to false when the key is absent.
                            val isModerator = viewModel.defaultPrefs.sharedPreferences.getBoolean(
                                "SIGN_IN_AS_MODERATOR", false)
                            when (isModerator) {
                                // For a moderator, an upcoming exam is handled like a running one.
                                // Purchased and participated gives a toast, purchased only opens
                                // the quiz, and not purchased opens billing.
                                true -> when(purchased && participated){
                                    true -> viewModel.toastData.postValue(Event("You have already participated in this exam."))
                                    // This is reached only when purchased and participated are not
                                    // both true, so it is true exactly when purchased is true.
                                    false -> when(purchased && !participated){
                                        true -> viewModel.examDialogData.postValue(Event(Pair(this, "BUILD_QUIZ")))
                                        false -> viewModel.fetchBillingProfile(this)
                                    }
                                }
                                // A regular user who has purchased only gets the EXAM_NOT_START
                                // message until the exam starts.
                                false -> if (purchased == true) {
                                    viewModel.coinsMessageData.postValue(Event("EXAM_NOT_START"))
                                } else {
                                    if (purchased == false) {
                                        viewModel.fetchBillingProfile(this)
                                    }
                                }
                            }
                        }
                        "running" -> {
                            // The three branches cover every combination, so no else is needed.
                            // For example, purchased=false goes to billing whatever participated
                            // is.
                            when{
                                purchased && participated -> viewModel.toastData.postValue(Event("You have already participated in this exam."))
                                purchased && !participated -> viewModel.examDialogData.postValue(Event(Pair(this, "BUILD_QUIZ")))
                                !purchased -> viewModel.fetchBillingProfile(this)
                            }
                        }
                    }
                }
            }
            btnRankList -> {
                viewModel.currentExam?.apply{
                    when(state){
                        "archived", "running" -> {
                            // Both null and empty standings count as having no participants.
                            if(statistics.standings.isNullOrEmpty()){
                                viewModel.coinsMessageData.setValue(Event("NO_PARTICIPANTS"))
                            }
                            else{
                                viewModel.examDialogData.setValue(Event(Pair(this, "MERIT_LIST")))
                            }
                        }
                        "upcoming" -> viewModel.coinsMessageData.setValue(Event("EXAM_NOT_START"))
                    }
                }
            }
            btnResult -> {
                viewModel.currentExam?.apply{
                    when(state){
                        "archived" -> {
                            // Archived exams check purchased, while running exams check
                            // participated, so a purchased but unattempted running exam gets
                            // NOT_PARTICIPATED.
                            if(purchased) viewModel.examDialogData.setValue(Event(Pair(this, "RESULT_DETAILS")))
                            else viewModel.coinsMessageData.setValue(Event("NOT_PARTICIPATED"))
                        }
                        "upcoming" -> viewModel.coinsMessageData.setValue(Event("EXAM_NOT_START"))
                        "running" -> {
                            if(participated) viewModel.examDialogData.setValue(Event(Pair(this, "RESULT_DETAILS")))
                            else viewModel.coinsMessageData.setValue(Event("NOT_PARTICIPATED"))
                        }
                    }
                }
            }
            btnSolution -> {
                viewModel.currentExam?.apply{
                    when(state){
                        "archived" -> {
                            // Uses the same purchased and participated split as btnResult, but
                            // opens the answer sheet.
                            if(purchased) viewModel.examDialogData.setValue(Event(Pair(this, "ANSWER_SHEET_ACTIVITY")))
                            else viewModel.coinsMessageData.setValue(Event("NOT_PARTICIPATED"))
                        }
                        "upcoming" -> viewModel.coinsMessageData.setValue(Event("EXAM_NOT_START"))
                        "running" -> {
                            if(participated) viewModel.examDialogData.setValue(Event(Pair(this, "ANSWER_SHEET_ACTIVITY")))
                            else viewModel.coinsMessageData.setValue(Event("NOT_PARTICIPATED"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Success stores the ad and failure clears it, so a stale ad from an earlier load is never
     * kept after a failed reload.
     */
    fun loadInterstitialAd() {
        InterstitialAd.load(this,
                getString(R.string.admob_interstitial_id),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        interstitialAd = null
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                    }
                }
        )
    }

    /**
     * Called from onCreate and again from the earn menu when no rewarded ad is ready.
     */
    fun loadRewardedAd(){
        RewardedAd.load(this,
                getString(R.string.admob_rewarded_ad_id),
                adRequest,
                object: RewardedAdLoadCallback(){
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        rewardedAd = null
                    }
                    override fun onAdLoaded(ad: RewardedAd) {
                        rewardedAd = ad
                    }
                }
        )
    }

    @SuppressLint("SetTextI18n")
    fun updateCountdown(remainingTime: Long, state: String, startTimeString: String){
        // One day is 86,400,000 ms, which fits in an Int, and the division is done in Long, which
        // cuts off the fraction. So 172,800,000 ms gives 2 and shows the start date, while
        // 172,799,999 ms gives 1 and keeps the countdown.
        val day = (remainingTime / (1000 * 60 * 60 * 24)).toInt()


        when{
            // Negative times also fall here. For example, -5000 ms divides to day 0, so the
            // countdown stops and shows zeros.
            day < 2 -> {
                labelRemainingTime.visibility = View.GONE
                mCvCountdownView.visibility = View.VISIBLE
                when{
                    remainingTime > 0 -> mCvCountdownView.start(remainingTime)
                    else -> {
                        mCvCountdownView.stop()
                        mCvCountdownView.allShowZero()
                    }
                }
            }
            else -> {
                labelRemainingTime.visibility = View.VISIBLE
                mCvCountdownView.visibility = View.GONE
                // For any other state, such as "archived", the label is made visible but its text
                // is not changed here.
                when(state){
                    "running", "upcoming" -> {
                        showStartDate(startTimeString)
                    }
                }

            }
        }
    }

    fun showStartDate(dateString: String) {

        // The input must match this pattern exactly. The numeric zone offset is read by Z; the
        // six-digit fraction is cut to milliseconds, as SSS reads it.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        var date: String? = null
        try {
            // The regex keeps the first three fraction digits and drops the rest, so ".123456"
            // becomes ".123". A string without such a fraction is left unchanged.
            date = dateFormat.parse(dateString.replace(Regex("(\\.\\d{3})\\d+"), "$1"))?.let {
                SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(it)
            }
        } catch (exception: Exception) {
            // On a parse failure the error is logged and date stays null, so the label below is
            // given null text.
            Log.e("DateUtil", "dateConversion: ", exception)
        }
        // Sets the same visibility as updateCountdown's else branch, so this method leaves the
        // view state consistent on its own.
        labelRemainingTime.visibility = View.VISIBLE
        mCvCountdownView.visibility = View.GONE
        labelRemainingTime.text = date
    }
    override fun onBackPressed() {
        // The flag is cleared before leaveExam, so a second back press does not call leaveExam
        // again.
        if(appSharedPref.examRunningFlag == "true"){
            appSharedPref.examRunningFlag = "false"
            CoroutineUtils.leaveExam(this)
        }
        // After the running-exam cleanup, the dispatcher performs the default back handling.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown's ticking once the window is detached.
        mCvCountdownView.stop()
    }

    /**
     * The flag is fixed at construction. 0 and 3 show "Coming soon...", 1 plays a rewarded video,
     * 2 opens the invite dialog, and 4 goes back; any other value does nothing.
     */
    class ClickListener(val flag: Int, val instance: ExamDetailsActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            when(flag){
                0 ->{
                    CoroutineUtils.showToast(instance, "Coming soon...")
                }
                1 -> {
                    // Shows the ad if one is loaded. Otherwise it tells the user to retry and
                    // starts a new load, which fills rewardedAd later.
                    instance.rewardedAd?.apply {
                        this.show(instance, ExamRewardAdListener(instance))
                    } ?: kotlin.run {
                        Toast.makeText(instance, "Ad is loading, please try again!", Toast.LENGTH_SHORT)
                            .show()
                        instance.loadRewardedAd()
                    }
                    // Runs after the show attempt and only if an ad exists. On the reload path
                    // rewardedAd is still null, so no callback is set.
                    instance.rewardedAd?.setFullScreenContentCallback(AdClosedListener(instance))
                }
                2 -> {
                    // The referral code comes from the injected defaultSharedPref and is passed to
                    // the dialog, which is shown under the "INVITE" tag.
                    InviteDialog(instance.defaultSharedPref.referralCode).show(instance.supportFragmentManager, "INVITE")
                }
                3 -> CoroutineUtils.showToast(instance, "Coming soon...")
                4 -> {
                    // The toolbar arrow goes through the same onBackPressed, so it clears the
                    // running-exam flag in the same way.
                    instance.onBackPressed()
                }
            }
        }
    }
}
