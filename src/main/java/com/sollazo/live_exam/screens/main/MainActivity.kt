/*
 * Runs the home screen: a program list, a coins label, bottom-bar tabs hosted by a navigation
 * graph, and preloaded ads. loadExams passes through a flag 0 OnRefreshListener, which starts the
 * MainViewModel fetches and jobs. The view model answers with one-shot events, and EventCallback
 * routes each by its flag. Loading fills the list, an error shows a toast, and an unauthorized or
 * navigation event signs the user out. Each userInfo update refreshes the coins, and the first one
 * with unclaimed rewards opens a chain of claim dialogs. The companion gives the Java action
 * handler static access to the swipe view and the ad and reload methods.
 */
package com.sollazo.live_exam.screens.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.EventObserver
import app.data.preferences.AppPreferences
import app.di.AppComponent
import app.dialog.BaseDialogFragment
import app.dialog.ChainedDismissListener
import app.dialog.ClaimRewardDialog
import app.dialog.DialogChain
import app.dialog.InviteDialog
import app.main.viewmodel.LoadPerformanceUseCase
import app.main.viewmodel.MainViewModel
import app.main.viewmodel.RefreshUseCase
import app.main.viewmodel.UserExamInfoJob
import app.util.CoroutineUtils
import app.util.SessionHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import com.sollazo.live_exam.screens.programdetails.ProgramDetailsActivity
import unnamed.MainActivityActionHandler

open class MainActivity : AppCompatActivity()
{
    companion object {
        // Read by MainActivityActionHandler with the reward dialog.
        const val rewardRequestCode = 1002

        // The forms MainActivityActionHandler (Java) calls.
        @JvmStatic fun getSwipeRefresh(activity: MainActivity) = activity.swipeRefresh
        @JvmStatic fun loadExams(activity: MainActivity) = activity.loadExams()
        @JvmStatic fun showRewardedAd(activity: MainActivity) = activity.showRewardedAd()
        @JvmStatic fun showInterstitialAd(activity: MainActivity) = activity.showInterstitialAd()
    }

    /**
     * The application is cast on every access, so this only works while the application is
     * MyApplication.
     */
    val appComponent: AppComponent get() = (application as MyApplication).appComponent()
    fun appComponent() = appComponent

    // This screen's component; the tabs take their objects from it.
    val component by lazy { appComponent.activityComponent() }
    fun component() = component
    fun activityComponent() = component

    /**
     * Public because the nested listener classes and the companion reach it through the activity
     * instance.
     */
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var mainViewModel: MainViewModel
    lateinit var defaultSharedPref: AppPreferences
    private lateinit var labelCoins: TextView
    private lateinit var programAdapter: ProgramAdapter
    /**
     * Each ad is null until its load succeeds and again right after it is shown. While null, the
     * show calls do nothing.
     */
    private var rewardedAd: RewardedAd? = null
    private var interstitialAd: InterstitialAd? = null
    /**
     * Makes sure the claim dialogs open at most once per activity instance, even though userInfo
     * can post many times.
     */
    private var rewardsShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        defaultSharedPref = component.defaultSharedPref
        mainViewModel = ViewModelProvider(this, component.viewModelFactory())[MainViewModel::class.java]
        swipeRefresh = findViewById(R.id.refresh)
        // Pulling to refresh uses flag 0, which is the same full reload as loadExams.
        swipeRefresh.setOnRefreshListener(OnRefreshListener(0, this))
        labelCoins = findViewById(R.id.labelCoins)

        // A program opens its routine and results.
        programAdapter = ProgramAdapter { program ->
            startActivity(Intent(this, ProgramDetailsActivity::class.java)
                .putExtra(ProgramDetailsActivity.EXTRA_PROGRAM_ID, program.id)
                .putExtra(ProgramDetailsActivity.EXTRA_TITLE, program.title))
        }
        findViewById<RecyclerView>(R.id.list).adapter = programAdapter

        // The bottom bar's item ids are the graph's destination ids.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNav)
        // Each tab navigates single-top and pops back to the graph's start destination, keeping
        // it. For example, start, then tab A, then tab B leaves the back stack as start and B.
        // Returning true lets the bar mark the item selected.
        bottomNav.setOnNavigationItemSelectedListener { item ->
            val options = NavOptions.Builder().setLaunchSingleTop(true)
                .setPopUpTo(navController.graph.startDestination, false).build()
            navController.navigate(item.itemId, null, options)
            true
        }
        // Destinations missing from the bar's menu give a null item, so the ?. skips the check.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            title = destination.label
            bottomNav.menu.findItem(destination.id)?.isChecked = true
        }

        mainViewModel.loading.observe(this, EventObserver(EventCallback(0, this)))
        // The error event carries a String that this lambda drops. onLoadFailed reads the message
        // again from the LiveData instead.
        mainViewModel.errorMessage.observe(this, EventObserver<String> { EventCallback(1, this).invoke(Unit) })
        mainViewModel.unauthorized.observe(this, EventObserver(EventCallback(2, this)))
        // The profile tab's sign-out icon ends the session the same way.
        mainViewModel.navigation.observe(this, EventObserver(EventCallback(2, this)))
        // Posted after a video ad earned coins: the reward dialog.
        mainViewModel.refresh.observe(this, EventObserver(MainActivityActionHandler(2, this)))
        mainViewModel.showRefer.observe(this, EventObserver<Unit> {
            InviteDialog(defaultSharedPref.referralCode).show(supportFragmentManager, "INVITE")
        })
        mainViewModel.userInfo.observe(this) { user ->
            labelCoins.text = getString(R.string.label_coins, user.billing_profile.coins)
            // reward_transactions may be null or empty. Either case skips the dialogs and leaves
            // rewardsShown false, so a later update can still show them.
            if (!rewardsShown && !user.reward_transactions.isNullOrEmpty()) showRewards(user)
        }

        loadAds()
        loadExams()
    }

    // The exam rewards won and not claimed yet, one claim dialog after the other.
    private fun showRewards(user: UserSignInApiResponse) {
        rewardsShown = true
        val chain = DialogChain(supportFragmentManager)
        val rewards = user.reward_transactions!!
        rewards.forEachIndexed { index, transaction ->
            val dialog = ClaimRewardDialog(transaction)
            if (index < rewards.size - 1) dialog.dismissListener = ChainedDismissListener(chain, index)
            dialog.setSignInListener(object : BaseDialogFragment.SignInListener {
                // A successful claim updates the coins from the returned profile and dismisses the
                // dialog, which fires its dismiss listener.
                override fun onSignedIn(response: UserSignInApiResponse) {
                    labelCoins.text = getString(R.string.label_coins, response.billing_profile.coins)
                    dialog.dismiss()
                }
            })
            chain.addDialog(dialog)
        }
        chain.dialogs[0].show(supportFragmentManager, "chained dialog 0")
    }

    // Everything home shows: programs, user exams, user info (coins), performance and analytics.
    fun loadExams() = OnRefreshListener(0, this).onRefresh()

    /**
     * A null program response becomes an empty list, and notifyDataSetChanged redraws every row.
     */
    fun onDataLoaded() {
        findViewById<View>(R.id.progressBar).visibility = View.GONE
        programAdapter.programs = mainViewModel.programs.value?.programs.orEmpty()
        programAdapter.notifyDataSetChanged()
    }

    fun onLoadFailed() {
        swipeRefresh.isRefreshing = false
        findViewById<View>(R.id.progressBar).visibility = View.GONE
        // peekContent reads the event without consuming it. If errorMessage holds no value, the
        // toast text is null.
        Toast.makeText(this, mainViewModel.errorMessage.value?.peekContent(), Toast.LENGTH_SHORT).show()
    }

    // The server refused the token (403) or the user signed out: back to sign-in.
    fun onSessionExpired() {
        SessionHelper.handleSignOut(this)
        // The activity finishes after sign-out, so back does not return to this screen.
        finish()
    }

    /**
     * Both ads load from one request. Only the success callbacks are overridden, so a failed load
     * leaves the field null. Each show call reloads both ads, and a fresh load replaces whatever
     * ad was ready.
     */
    private fun loadAds() {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(this, getString(R.string.admob_rewarded_ad_id), adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) { rewardedAd = ad }
        })
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) { interstitialAd = ad }
        })
    }

    // A shown ad cannot be shown again, so each is dropped and the next one loaded.
    fun showRewardedAd() {
        rewardedAd?.show(this, OnUserEarnedRewardListener { })
        rewardedAd = null
        loadAds()
    }

    fun showInterstitialAd() {
        interstitialAd?.show(this)
        interstitialAd = null
        loadAds()
    }

    // flag 0 reloads everything, any other flag only programs and user info
    class OnRefreshListener(private val flag: Int, private val source: MainActivity) : SwipeRefreshLayout.OnRefreshListener
    {
        // The spinner is switched on here so it also shows when a reload starts from loadExams
        // rather than a pull. The three jobs are launched in viewModelScope and end when that view
        // model is cleared.
        override fun onRefresh()
        {
        when(flag)
        {
        0 ->{
        source.swipeRefresh.isRefreshing=true
        source.mainViewModel.fetchPrograms()
        CoroutineUtils.launch(source.mainViewModel.viewModelScope, block=UserExamInfoJob(source.mainViewModel))
        source.mainViewModel.fetchUserInfo()
        CoroutineUtils.launch(source.mainViewModel.viewModelScope,block= LoadPerformanceUseCase(source.mainViewModel))
        CoroutineUtils.launch(source.mainViewModel.viewModelScope,block= RefreshUseCase(source.mainViewModel))
        }
        else -> {
        source.swipeRefresh.isRefreshing = true
        source.mainViewModel.fetchPrograms()
        source.mainViewModel.fetchUserInfo()
        }}
        }
    }

    // flag selects which activity callback handles the event
    class EventCallback(private val flag: Int, private val source: MainActivity) : (Unit) -> Unit {
        override fun invoke(p1: Unit) {
            when (flag) {
                0 -> {source.swipeRefresh.isRefreshing = false
                    source.onDataLoaded()}
                1 -> source.onLoadFailed()
                else -> source.onSessionExpired()
            }
        }
    }
}
