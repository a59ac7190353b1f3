/*
 * Shows the signed-in user's live and archived exam results and profile, and handles sign-out,
 * subject-tag editing and an ad shown when an exam result is picked. onAttach pulls the
 * repository, preferences and factories from MainActivity's component, and onViewCreated wires the
 * two lists, buttons and observers, then asks ResultViewModel for results and profile. Results and
 * profile come back through LiveData observed with EventObserver and are applied to the views by
 * ResultListBinder and UserProfileBinder. Picking an exam writes its details into AppSharedPref
 * and then calls showAd, which uses a preloaded rewarded ad, else an interstitial one.
 */
package com.sollazo.live_exam.screens.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.CoroutineUtils
import bindings.FragmentUserBinding
import app.main.core.ui.login.LoginViewModel
import app.main.core.ui.login.LoginViewModelFactory
import app.main.viewmodel.MainViewModel
import app.user.result.ArchivedExamAdapter
import app.user.result.LiveExamAdapter
import app.user.result.LogoutCompleteListener
import app.user.result.ResultListBinder
import app.live.exam.screens.user.ResultViewModel
import app.live.exam.screens.user.ResultViewModelFactory
import app.user.result.SignOutClickListener
import app.user.result.UserProfileBinder
import app.data.preferences.AppPreferences
import app.data.preferences.AppSharedPref
import app.base.ui.BaseFragment
import app.EventObserver
import app.dialog.TagChooserDialog
import com.google.gson.Gson
import com.sollazo.live_exam.data.networking.request.ProfileApiRequest
import app.di.AppComponent as AppComponentImpl
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.QuizResultExtension
import com.sollazo.live_exam.screens.bookmark.BookmarkActivity
import com.sollazo.live_exam.screens.main.MainActivity
import com.sollazo.hsc_university_admission.R
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class UserFragment : BaseFragment(), LiveExamAdapter.OnLiveExamClickListener,
    ArchivedExamAdapter.OnArchivedExamClickListener {

    /**
     * Assigned in onAttach; both view-model delegates are lazy and read it on first access, so
     * touching them before onAttach fails on the uninitialized lateinit.
     */
    private lateinit var factory: ResultViewModelFactory
    private val resultViewModel: ResultViewModel by viewModels { factory }
    /**
     * Activity-scoped, so the same instance is shared with other fragments of the host activity,
     * built with the same factory as resultViewModel.
     */
    val userViewModel: MainViewModel by activityViewModels { factory }
    lateinit var resultAdapter: LiveExamAdapter
    lateinit var resultArcAdapter: ArchivedExamAdapter
    private lateinit var loginFactory: LoginViewModelFactory
    private lateinit var resultList: RecyclerView
    private lateinit var resultArcList: RecyclerView
    lateinit var progressBar: MaterialProgressBar
    lateinit var binding: FragmentUserBinding
    private lateinit var appSharedPref: AppSharedPref
    /**
     * Null until a load callback delivers an ad, and set back to null on a failed load or once the
     * ad has been shown; showAd prefers this over interstitialAd.
     */
    private var rewardedAd: RewardedAd? =null
    private var interstitialAd: InterstitialAd? =null
    /**
     * Built in onViewCreated before the first ad load; every later reload from showAd's callbacks
     * reuses it.
     */
    private lateinit var adRequest: AdRequest
    private lateinit var defaultSharedPref: AppPreferences
    // The live and archived result lists as ResultListBinder shows and hides them.
    val mainView: RecyclerView get() = resultList
    val recycleViewArchive: RecyclerView get() = resultArcList

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be MainActivity, otherwise this cast throws ClassCastException.
        val mainActivity = requireActivity() as MainActivity
        val appComponent = mainActivity.appComponent()
        val appComponentimpl = appComponent as AppComponentImpl
        appSharedPref = appComponentimpl.appSharedPrefProvider().get()
        factory = ResultViewModelFactory(appComponentimpl.resultRepository())
        resultAdapter = LiveExamAdapter()
        resultArcAdapter = ArchivedExamAdapter()
        val gson = appComponentimpl.gsonProvider().get()
        loginFactory = appComponentimpl.loginViewModelFactory()
        defaultSharedPref = appComponentimpl.defaultSharedPrefProvider().get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserBinding.inflate(inflater, container, false)
        val loginViewModel = ViewModelProvider(this, loginFactory)[LoginViewModel::class.java]
        // Binds data-binding updates to the view's lifecycle rather than the fragment's, so they
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Loads asynchronously; the field is filled only when the callback succeeds, so showAd may
     * still see null right after this call.
     */
    private fun loadInterstitialAd() {
        InterstitialAd.load(requireContext(), getString(R.string.admob_interstitial_id), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                this@UserFragment.interstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                this@UserFragment.interstitialAd = interstitialAd
            }

        })
    }

    private fun loadRewardedAd(){
        RewardedAd.load(requireContext(), getString(R.string.admob_rewarded_ad_id), adRequest, object: RewardedAdLoadCallback(){
            override fun onAdFailedToLoad(adError: LoadAdError) {
                this@UserFragment.rewardedAd = null
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                this@UserFragment.rewardedAd = rewardedAd
            }
        })
    }

    /**
     * Picks one ad in order: rewarded if loaded, else interstitial, else none; for example, with
     * rewardedAd null and interstitialAd loaded, the interstitial is shown. Each ad's callbacks
     * dismiss the loading indicator on close or show failure and reload both ad kinds.
     */
    private fun showAd(){
        if(rewardedAd != null){
            rewardedAd?.show(requireActivity(), OnUserEarnedRewardListener {})

            rewardedAd?.let { ad->
                ad.fullScreenContentCallback = object : FullScreenContentCallback(){
                    override fun onAdDismissedFullScreenContent() {
                        CoroutineUtils.dismissAdLoading(binding.root.context)
                        loadRewardedAd()
                        loadInterstitialAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        CoroutineUtils.dismissAdLoading(binding.root.context)
                        loadRewardedAd()
                        loadInterstitialAd()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Clears the shown ad so a later showAd cannot reuse it; the reload here
                        // refills the field when the next ad arrives.
                        rewardedAd = null
                        loadRewardedAd()
                        loadInterstitialAd()
                    }

                }

            }
        }else if(interstitialAd != null){
            interstitialAd?.let { ad ->  ad.show(requireActivity())

                ad.fullScreenContentCallback = object : FullScreenContentCallback(){
                    override fun onAdDismissedFullScreenContent() {
                        CoroutineUtils.dismissAdLoading(binding.root.context)
                        loadRewardedAd()
                        loadInterstitialAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        CoroutineUtils.dismissAdLoading(binding.root.context)
                        loadRewardedAd()
                        loadInterstitialAd()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Same pattern as the rewarded branch: drop the used interstitial and
                        // start fresh loads.
                        interstitialAd = null
                        loadRewardedAd()
                        loadInterstitialAd()
                    }

                }
            }
        } else{
            // No ad is ready, so only the loading indicator is dismissed.
            CoroutineUtils.dismissAdLoading(binding.root.context)
        }
    }

    override fun onExamSelected(exam: Exam) {
        appSharedPref.setExamId(exam.id)
        // Flag 8 marks a selection from the Exam lists; the QuizResultExtension overload stores 16
        // instead.
        appSharedPref.setFlag(8)
        appSharedPref.setExamState(exam.state)
        appSharedPref.setSolutionVisibility(exam.solution_visibility.toString())
        appSharedPref.setStandingVisibility(exam.standing_visibility.toString())
        // result_visibility is compared as a string: a live exam with result_visibility "false"
        // shows the result toast, while any archived exam goes to showAd whatever its visibility.
        if (exam.result_visibility == "true" || exam.state == "archived") {
            showAd()
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.result),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks the refresh layout up from the view's root view, not this fragment's own layout,
        // and disables pull-to-refresh while this screen is shown.
        view.rootView.findViewById<SwipeRefreshLayout>(R.id.refresh)
            .setEnabled(false)
        val navController = Navigation.findNavController(view)
        navController.currentDestination?.label = getString(R.string.label_user)
        progressBar = view.findViewById(R.id.progressBar)
        resultList = view.findViewById(R.id.listResult)
        resultArcList = view.findViewById(R.id.listArcResult)
        // Each adapter gets this fragment as its click listener before it is attached, so every
        // row click lands in one of the onExamSelected overloads.
        resultAdapter.listener = this
        binding.listResult.run {
            setHasFixedSize(true)
            adapter = resultAdapter
        }
        resultArcAdapter.listener = this
        binding.listArcResult.run {
            setHasFixedSize(true)
            adapter = resultArcAdapter
        }
        // Marks the user signed out, clears the auth token and resets the selected index to -1
        // before Google sign-out starts; LogoutCompleteListener runs when the async sign-out task
        // completes.
        binding.signOutButton.setOnClickListener {
            defaultSharedPref.setSignedOut(true)
            val googleSignInOptions: GoogleSignInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
            val googleClient = GoogleSignIn.getClient(requireContext(), googleSignInOptions)
            defaultSharedPref.setAuthToken(null)
            appSharedPref.setSelectedIndex(-1)
            val logoutTask = googleClient.signOut()
            logoutTask.addOnCompleteListener(LogoutCompleteListener(this))
        }
        // The observers below are registered afterwards; LiveData hands the latest value to an
        // observer once it becomes active, so responses that arrive first are still delivered.
        resultViewModel.fetchResults()
        resultViewModel.fetchUserProfile()

        // Must come before the two load calls, which read the lateinit adRequest.
        adRequest = AdRequest.Builder().build()
        loadRewardedAd()
        loadInterstitialAd()

        binding.logoutButton.setOnClickListener(SignOutClickListener(this))
        view.findViewById<View>(R.id.btnEditTags).setOnClickListener { editTags() }
        view.findViewById<View>(R.id.btnBookmark).setOnClickListener { startActivity(Intent(requireContext(), BookmarkActivity::class.java)) }

        resultViewModel.userProfile.observe(
            viewLifecycleOwner,
            EventObserver(UserProfileBinder(this))
        )
        resultViewModel.results.observe(
            viewLifecycleOwner,
            EventObserver(ResultListBinder(this))
        )
    }

    /**
     * Stores the exam id only when the result is present, then always goes to showAd with no
     * visibility check.
     */
    override fun onExamSelected(exam: QuizResultExtension) {
        exam.result?.let { appSharedPref.setExamId(it.quizId) }
        appSharedPref.setFlag(16)
        showAd()
    }

    // The subjects chooser: the chosen tags are kept for this user and saved to the profile.
    private fun editTags() {
        val gson = Gson()
        // Reads a JSON string array stored under the given key; a missing key gives getString
        // null, Gson returns null for it, and orEmpty turns that into an empty list, while a
        // stored ["A","B"] yields [A, B].
        val options = { key: String -> gson.fromJson(defaultSharedPref.prefs.getString(key, null), Array<String>::class.java)?.toList().orEmpty() }
        // Peeks the current profile event without consuming it; empty if the profile has not
        // loaded yet.
        val userTags = resultViewModel.userProfile.value?.peekContent()?.profile?.tags.orEmpty()
        val dialog = TagChooserDialog(options("TAG_SELECT_OPTIONS"), options("SUB_TAG_SELECT_OPTIONS"), "MAIN_PAGE", userTags)
        dialog.callback = object : TagChooserDialog.TagChooserCallback {
            override fun onFinished(changed: Boolean) {}

            override fun onSubmit(tagApiRequest: ProfileApiRequest) {
                // The local copy is saved only when a user key exists; the request is still sent
                // through the fragment-scoped LoginViewModel, and the label shows the tags joined,
                // so [Physics, Math] becomes "Physics, Math".
                defaultSharedPref.getUserKey()?.let { defaultSharedPref.saveTags(it, gson.toJson(tagApiRequest)) }
                ViewModelProvider(this@UserFragment, loginFactory)[LoginViewModel::class.java].saveTags(tagApiRequest)
                binding.labelSubject.text = tagApiRequest.profile.tags.joinToString(", ")
            }
        }
        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        dialog.show(childFragmentManager, "SYLLABUS")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * BaseFragment hook; nothing is done when the fragment becomes visible.
     */
    override fun onVisible() {

    }
}
