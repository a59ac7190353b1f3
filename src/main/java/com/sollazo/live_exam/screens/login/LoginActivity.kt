/*
 * Chooses at launch between a four-page intro pager and the login screen, based on stored
 * preference flags, then wires the button clicks and the view-model event streams. Clicks go
 * through ViewClickListener and startup decisions through StartupCallback, both picked by an
 * integer kind; these nested classes reach the private view model through getViewModel. After
 * sign-in the email is saved and a referral dynamic link is shortened. The resulting inviteLink
 * event then either navigates home or opens a TagChooserDialog, whose callbacks return to
 * onFinished and onSubmit. Injection must run before the view model is created, and the view model
 * must exist before any listener or observer fires.
 */
package com.sollazo.live_exam.screens.login

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import app.Event
import app.EventObserver
import app.data.preferences.AppPreferences
import bindings.ActivityLoginBinding as LoginBinding
import app.dialog.TagChooserDialog
import app.main.core.ui.login.LaunchRequest
import app.main.core.ui.login.LoginViewModel
import app.main.core.ui.login.LoginViewModelFactory
import app.main.core.ui.login.ScreenPagerAdapter
import app.main.core.ui.login.TabPageListener
import app.util.CoroutineUtils

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.data_structure.ScreenItem
import com.sollazo.live_exam.data.networking.request.AnonymousLoginRequest
import com.sollazo.live_exam.data.networking.request.ProfileApiRequest
import com.wang.avi.AVLoadingIndicatorView

import javax.inject.Inject

import unnamed.RateAppClickListener

/**
 * Implements TagChooserCallback so the tag dialog opened from the inviteLink observer can report
 * back through onFinished and onSubmit.
 */
class LoginActivity : AppCompatActivity(), TagChooserDialog.TagChooserCallback {

    /**
     * Filled by appComponent().inject in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var factory: LoginViewModelFactory
    private lateinit var viewModel: LoginViewModel
    private lateinit var pagerAdapter: ScreenPagerAdapter
    /**
     * Nullable because onDestroy clears it; the !! uses in onCreate and the snackbar observer
     * assume they run between onCreate and onDestroy.
     */
    private var binding: LoginBinding? = null
    @Inject
    lateinit var adLoader: AdLoader
    /**
     * Filled only on the intro path of onCreate, so on the login path it stays empty and the Skip
     * and Next handlers see a size of 0.
     */
    private val screenItems: MutableList<ScreenItem> = mutableListOf()
    /**
     * Written only by the Next handler (ViewClickListener kind 2), which re-reads it from the
     * pager before each use.
     */
    private var currentPage = 0
    @Inject
    lateinit var defaultSharedPref: AppPreferences
    @Inject
    lateinit var gson: Gson

    companion object {
        /**
         * Lets the nested listener classes, which hold the activity only as Any, reach the private
         * viewModel after casting.
         */
        fun getViewModel(activity: LoginActivity): LoginViewModel {
            return activity.viewModel
        }
    }

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MyApplication).appComponent().inject(this)
        viewModel = ViewModelProvider(this, factory)[LoginViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // Request up to five ads, with this device registered as a test device
        adLoader.loadAds(AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build(), 5)
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = this
        // isIntroOpened is set by showLoginScreen, so the intro pager appears until the user first
        // reaches the login screen.
        if (defaultSharedPref.prefs.getBoolean("isIntroOpened", false)) {
            // Null when there is no user key, or when no profile string is stored under that key;
            // both cases fall through to showLoginScreen.
            val storedProfile = defaultSharedPref.getUserKey()?.let { userProfileKey ->
                defaultSharedPref.prefs.getString(userProfileKey, null)
            }
            if (storedProfile != null) {
                findViewById<View>(R.id.login_screen).visibility = View.VISIBLE
                // Passes true here and false from showLoginScreen, so the view model can tell a
                // returning user with a stored profile from a fresh one.
                viewModel.showLogin(true)
            } else {
                showLoginScreen()
            }
        } else {
            findViewById<View>(R.id.intro_screen).visibility = View.VISIBLE
            // Clears any earlier referral email before the incoming link is processed, so the
            // guest-login handler only reads a value written after this point.
            defaultSharedPref.prefs.edit().putString("REFER_EMAIL", null).apply()
            // The listeners are registered with the activity, so the Play Services task drops them
            // when the activity stops.
            Firebase.dynamicLinks.getDynamicLink(intent)
                .addOnSuccessListener(this) { linkData -> viewModel.processDynamicLink(linkData) }
                .addOnFailureListener(this) { e -> Log.w("FirebaseDynamicLinks", "Link failed", e) }
            val screenText1 = getString(R.string.launcher_text1)
            val screenImage1 = ContextCompat.getDrawable(this, R.drawable.illustration_01)
            screenItems.add(ScreenItem(screenText1, screenImage1))

            val screenText2 = getString(R.string.launcher_text2)
            val screenImage2 = ContextCompat.getDrawable(this, R.drawable.illustration_02)
            screenItems.add(ScreenItem(screenText2, screenImage2))

            val screenText3 = getString(R.string.launcher_text3)
            val screenImage3 = ContextCompat.getDrawable(this, R.drawable.illustration_03)
            screenItems.add(ScreenItem(screenText3, screenImage3))

            val screenText4 = getString(R.string.launcher_text4)
            val screenImage4 = ContextCompat.getDrawable(this, R.drawable.illustration_04)
            screenItems.add(ScreenItem(screenText4, screenImage4))

            // The adapter receives the four ScreenItems in the order added, so page indexes 0 to 3
            // match launcher_text1 to launcher_text4.
            pagerAdapter = ScreenPagerAdapter(this, screenItems)
            val screenViewpagerId : ViewPager =findViewById(R.id.screenViewpagerId)
            screenViewpagerId.adapter = pagerAdapter

            val tabIndicator : TabLayout=findViewById(R.id.tabIndicatorId)
            val screenViewpager : ViewPager=findViewById(R.id.screenViewpagerId)
            // Links the tab dots to the same pager the adapter was set on; both lookups resolve
            // the same view id.
            tabIndicator.setupWithViewPager(screenViewpager)

            // Tab selections go to TabPageListener, which is constructed with this activity.
            val tabMediator = TabPageListener(this)
            tabIndicator.addOnTabSelectedListener(tabMediator)
        }
        val deviceId = defaultSharedPref.getDeviceId().toString()
        val btnGuestSignIn :TextView =findViewById(R.id.btnGuestSignIn)
        // Click kinds map as 0 guest sign-in, 1 skip, 2 next, 3 get started, 4 Google sign-in; see
        // ViewClickListener.
        btnGuestSignIn.setOnClickListener(ViewClickListener(0, this))
        val skipTextView : TextView=findViewById(R.id.skipTextViewId)
        skipTextView.setOnClickListener(ViewClickListener(1, this))
        val btnNextId: Button =findViewById(R.id.btnNextId)
        btnNextId.setOnClickListener(ViewClickListener(2, this))
        val btnGetStartedId :Button=findViewById(R.id.btnGetStartedId)
        btnGetStartedId.setOnClickListener(ViewClickListener(3, this))
        val btnSignIn :LinearLayout=findViewById(R.id.btnSignIn)
        btnSignIn.setOnClickListener(ViewClickListener(4, this))
        // StartupCallback kind 1 decides between going home, refetching user data, or showing the
        // sign-in buttons.
        viewModel.startupEvent.observe(this, EventObserver(StartupCallback(1, this)))
        // ViewClickListener kind 4 posts a LaunchRequest with code 1001 here; the result comes
        // back through onActivityResult.
        viewModel.launchIntent.observe(this, EventObserver { request ->
            startActivityForResult(request.intent, request.requestCode)
        })
        // Saves the signed-in email first, then builds a referral link that carries the same email
        // as the referEmail query parameter.
        viewModel.userSignIn.observe(this, EventObserver { userProfile ->
            userProfile.email?.let { email ->
                defaultSharedPref.prefs.edit().run {
                    putString("CURRENT_USER_EMAIL", email)
                    apply()
                }
            }
            val dynamicLink = Firebase.dynamicLinks.dynamicLink {
                link = Uri.parse("https://app.example/join/?referEmail=${userProfile.email}")
                domainUriPrefix = "https://join.app.example"
                androidParameters {
                    // Empty block to set default android parameters.
                }
                iosParameters("com.example.ios") {
                    // Default parameters are okay.
                }
                socialMetaTagParameters {
                    title = "\u09aa\u09be\u09a0\u09b6\u09be\u09b2\u09be"
                    description = "\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u09b8\u09c7\u09b0\u09be \u0989\u099a\u09cd\u099a \u09ae\u09be\u09a7\u09cd\u09af\u09ae\u09bf\u0995 \u0985\u09a8\u09b2\u09be\u0987\u09a8 \u09aa\u09cd\u09b2\u09be\u099f\u09ab\u09b0\u09cd\u09ae"
                }
            }
            val dynamicLinkUri = dynamicLink.uri
            // Only whether shortening succeeded is passed on, through notifyInviteLinkSuccess or
            // notifyInviteLinkFailed, which lead to the inviteLink event below.
            val task = Firebase.dynamicLinks
                .shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
                    longLink = dynamicLinkUri
                }
                .addOnSuccessListener {
                    viewModel.notifyInviteLinkSuccess()
                }.addOnFailureListener {
                    viewModel.notifyInviteLinkFailed()
                }
        })
        // On success, a profile already stored under the user key means the user goes straight
        // home; otherwise the user must first pick tags in the dialog.
        viewModel.inviteLink.observe(this, EventObserver { isLinkCreated ->
            if (isLinkCreated) {
                val userEmail = defaultSharedPref.getUserKey()?.let { userProfileKey ->
                    defaultSharedPref.prefs.getString(userProfileKey, null)
                }
                if (userEmail !=null) {
                    viewModel.navigateHome()
                }else{
                    val tagChooserDialog = run {
                        // Both option lists are read from preferences as JSON string arrays and
                        // turned into lists for the dialog.
                        val tagOptions = gson.fromJson(
                            defaultSharedPref.prefs.getString("TAG_SELECT_OPTIONS", null),
                            Array<String>::class.java
                        ).toList()
                        val subTagOptions = gson.fromJson(
                            defaultSharedPref.prefs.getString("SUB_TAG_SELECT_OPTIONS", null),
                            Array<String>::class.java
                        ).toList()
                        // Opened with the LOGIN_PAGE tag and an empty userTags list, so no tags
                        // start out selected.
                        TagChooserDialog(
                            tags = tagOptions,
                            subTags = subTagOptions,
                            mTag = "LOGIN_PAGE",
                            userTags = ArrayList()
                        )
                    }
                    tagChooserDialog.show(supportFragmentManager, "SYLLABUS")
                    // Once set, the dialog's choices reach onFinished and onSubmit on this
                    // activity.
                    tagChooserDialog.callback = this@LoginActivity
                }
            } else {
                Log.d("LoginActivity", "Invite Link Create Failed")
            }
        })
        // StartupCallback kind 0 shows the blocking update dialog.
        viewModel.versionCheck.observe(this, EventObserver(StartupCallback(0, this)))
        // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or replaced.
        viewModel.snackbarMessage.observe(this, EventObserver { errorMsg ->
            Snackbar.make(binding!!.rootLayout, errorMsg, Snackbar.LENGTH_INDEFINITE).show()
        })

        // true shows the progress bar and hides the three sign-in controls; false or null does the
        // reverse.
        viewModel.isLoading.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isLoading: Boolean?) {
                if (isLoading == true) {
                    val progressbar : AVLoadingIndicatorView=findViewById(R.id.progressbar)
                    progressbar.visibility=View.VISIBLE
                    val btnGuestSignIn : TextView=findViewById(R.id.btnGuestSignIn)
                    btnGuestSignIn.visibility=View.GONE
                    val btnGuestSignInText : TextView =findViewById(R.id.btnGuestSignInText)
                    btnGuestSignInText.visibility=View.GONE
                    val btnSignIn :LinearLayout=findViewById(R.id.btnSignIn)
                    btnSignIn.visibility=View.GONE
                } else {
                    val progressbar : AVLoadingIndicatorView=findViewById(R.id.progressbar)
                    progressbar.visibility=View.GONE
                    val btnGuestSignIn : TextView=findViewById(R.id.btnGuestSignIn)
                    btnGuestSignIn.visibility=View.VISIBLE
                    val btnGuestSignInText : TextView =findViewById(R.id.btnGuestSignInText)
                    btnGuestSignInText.visibility=View.VISIBLE
                    val btnSignIn :LinearLayout=findViewById(R.id.btnSignIn)
                    btnSignIn.visibility=View.VISIBLE
                }
            }
        })
    }

    /**
     * Implements Function1<Unit, Unit> so EventObserver can call it with an event's Unit payload;
     * kind 0 handles the version check and kind 1 handles startup.
     */
    class StartupCallback(private val kind: Int, private val target: Any) : Function1<Unit, Unit> {
        override fun invoke(p1: Unit) {
            when (kind) {
                0 -> run {
                    val activity = target as LoginActivity
                    AlertDialog.Builder(activity).apply {
                        setTitle("New version available!")
                        setMessage("Please update app to the latest version")
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons, which reach RateAppClickListener with kind 0 (Update) or kind 1
                        // (Exit).
                        setCancelable(false)
                        setPositiveButton("Update", RateAppClickListener(0, activity))
                        setNegativeButton("Exit", RateAppClickListener(1, activity))
                    }.show()
                }

                1 -> run {
                    val activity = target as LoginActivity
                    // A stored AUTH_TOKEN counts as already signed in and skips the login screen.
                    val authToken = activity.defaultSharedPref.prefs.getString("AUTH_TOKEN", null)
                    if (authToken != null) {
                        CoroutineUtils.navigateToHome(activity)
                    } else {
                        // FROM_MAIN triggers one user-data fetch with loading shown, and is then
                        // reset so the next startup does not fetch again.
                        val fromMain = activity.defaultSharedPref.prefs.getBoolean("FROM_MAIN", false)
                        if (fromMain) {
                            val viewModel = getViewModel(activity)
                            viewModel.loadingState.value = true
                            viewModel.fetchUserData()
                            activity.defaultSharedPref.setFromMain(false)
                        } else{
                            // With no token and no pending fetch, the sign-in controls are
                            // restored exactly as in the isLoading false branch.
                            val progressbar : AVLoadingIndicatorView=activity.findViewById(R.id.progressbar)
                            progressbar.visibility=View.GONE
                            val btnGuestSignIn : TextView=activity.findViewById(R.id.btnGuestSignIn)
                            btnGuestSignIn.visibility=View.VISIBLE
                            val btnGuestSignInText : TextView =activity.findViewById(R.id.btnGuestSignInText)
                            btnGuestSignInText.visibility=View.VISIBLE
                            val btnSignIn :LinearLayout=activity.findViewById(R.id.btnSignIn)
                            btnSignIn.visibility=View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * One listener type for all five buttons, where kind selects the action and target must be a
     * LoginActivity.
     */
    class ViewClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (kind) {
                0 -> run {
                    val resolver = (target as LoginActivity).contentResolver
                    // The request sends both this ANDROID_ID and getDeviceId from the view model's
                    // preferences, plus the referral email, which may be null.
                    val deviceID = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)
                    val referEmail = target.defaultSharedPref.prefs.getString("REFER_EMAIL", null)
                    val viewModel = getViewModel(target)
                    // Loading is switched on before the call, so the isLoading observer hides the
                    // buttons while the request runs.
                    viewModel.loadingState.value = true
                    val request =
                        AnonymousLoginRequest(deviceId = deviceID, referEmail = referEmail, userCompositeKey = viewModel.sharedPref.getDeviceId())
                    viewModel.anonymousLogin(request)
                }

                1 -> run {
                    val activity = target as LoginActivity
                    // ViewPager clamps an out-of-range index, so setting 4 with four pages lands
                    // on the last page, index 3.
                    activity.findViewById<ViewPager>(R.id.screenViewpagerId).currentItem = activity.screenItems.size
                }

                2 -> run {
                    val loginActivity = target as LoginActivity
                    // Example: from page 2 the value becomes 3, which equals size - 1, so the Next
                    // and Skip controls give way to Get Started.
                    loginActivity.currentPage = loginActivity.findViewById<ViewPager>(R.id.screenViewpagerId).currentItem
                    if (loginActivity.currentPage < loginActivity.screenItems.size) {
                        loginActivity.currentPage++
                        loginActivity.findViewById<ViewPager>(R.id.screenViewpagerId).currentItem = loginActivity.currentPage
                    }
                    if (loginActivity.currentPage == loginActivity.screenItems.size - 1) {
                        loginActivity.hideNextButtons()
                    }
                }

                // Leaves the intro for good, because showLoginScreen stores isIntroOpened.
                3 -> run {
                    (target as LoginActivity).showLoginScreen()
                }

                4 -> run {
                    val activity = target as LoginActivity
                    // Asks Google Sign-In for the email, an ID token and a server auth code for
                    // the given client id.
                    val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        .build()
                    val mGoogleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions)
                    val viewModel = getViewModel(target)
                    viewModel.loadingState.value = true
                    val googleSignInIntent = mGoogleSignInClient.signInIntent
                    // Goes through _launchIntent rather than starting the intent directly; the
                    // launchIntent observer starts it, and 1001 is the requestCode passed to
                    // handleLoginResult.
                    viewModel._launchIntent.value = Event(LaunchRequest(googleSignInIntent, 1001))
                }
            }
        }
    }

    /**
     * Used on the last intro page to swap Next, Skip and the tab dots for the Get Started button,
     * with any running animation on that button cleared.
     */
    fun hideNextButtons() {
        val tvNextButton : Button=findViewById(R.id.btnNextId)
        tvNextButton.visibility = View.INVISIBLE
        val btnGetStarted : Button=findViewById(R.id.btnGetStartedId)
        btnGetStarted.visibility = View.VISIBLE
        val tvSkip : TextView=findViewById(R.id.skipTextViewId)
        tvSkip.visibility = View.INVISIBLE
        val btnAnim : Button=findViewById(R.id.btnGetStartedId)
        btnAnim.animation = null
        val tabIndicator : TabLayout=findViewById(R.id.tabIndicatorId)
        tabIndicator.visibility = View.INVISIBLE
    }

    /**
     * Stores isIntroOpened first, so the next launch skips the intro even if the user leaves
     * before signing in.
     */
    fun showLoginScreen() {
        defaultSharedPref.prefs.edit().run {
            putBoolean("isIntroOpened", true)
            apply()
        }
        val introScreen : View=findViewById(R.id.intro_screen)
        introScreen.visibility = View.GONE
        val loginScreen : View=findViewById(R.id.login_screen)
        loginScreen.visibility = View.VISIBLE
        viewModel.showLogin(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded whatever its resultCode; handleLoginResult receives only the
        // request code and the data.
        viewModel.handleLoginResult(requestCode, data)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference so the destroyed activity's views are not kept by this
        // field.
        binding = null
    }

    override fun onFinished(flip: Boolean) {
        // flip true sends the user back to the login screen; false leaves the screen as it is.
        if (flip) {
            showLoginScreen()
        }
    }

    override fun onSubmit(tags: ProfileApiRequest) {
        // Stores the tags as JSON under the user key only when a key exists, but always hands them
        // to the view model.
        defaultSharedPref.getUserKey()?.let { userProfileKey ->
            defaultSharedPref.saveTags(userProfileKey, gson.toJson(tags))
        }
        viewModel.saveTags(tags)
    }
}
