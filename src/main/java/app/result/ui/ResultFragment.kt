/*
 * Shows the results for one exam index and opens a chosen exam, with an ad shown first when one is
 * loaded. While started, the fragment is registered with the hosting activity as a spectator.
 * fetchResults loads results on the IO dispatcher and posts them to the view model, and
 * ResultObserver renders that LiveData into the adapter. Rewarded and interstitial ads are
 * preloaded once the view exists and are reloaded by their full-screen callbacks after each use.
 */
package app.result.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.data.ApiResult
import app.data.preferences.AppSharedPref
import bindings.FragmentResultBinding
import app.practice.subject.PracticeSpectator
import app.practice.subject.PracticeSubject
import app.util.CoroutineUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.screens.programdetails.ProgramDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class ResultFragment() :
    Fragment(), PracticeSpectator, ResultAdapter.ResultListener {

    // Kept in the arguments, and the subject is the host, so a page the system recreates has both.
    constructor(examIndex: Int) : this() {
        arguments = Bundle().apply { putInt("examIndex", examIndex) }
    }
    /**
     * Read from the arguments on each access, so it survives recreation; requireArguments throws
     * if no arguments were set.
     */
    private val examIndex get() = requireArguments().getInt("examIndex")
    /**
     * Cast on each access; the host activity must implement PracticeSubject.
     */
    private val subject get() = requireActivity() as PracticeSubject

    lateinit var progressBar: MaterialProgressBar
    lateinit var noContent: ConstraintLayout
    lateinit var resultAdapter: ResultAdapter
    lateinit var mainView: RecyclerView
    /**
     * Null until a load succeeds, and null again once the ad has been shown or a load fails;
     * onExamSelected prefers it over the interstitial.
     */
    var rewardedAd: RewardedAd? = null
    var interstitialAd: InterstitialAd? = null
    lateinit var adRequest: AdRequest
    lateinit var binding: FragmentResultBinding
    lateinit var appSharedPref: AppSharedPref

    /**
     * Built in onAttach, before the viewModels delegate first reads it.
     */
    lateinit var factory: ViewModelFactory
    private val viewModel: ResultViewModel by viewModels {
        factory
    }

    override fun onExamSelected(exam: Exam) {
        // Exam details are saved first in every branch, including the one that only shows a toast.
        appSharedPref.setExamId(exam.id)
        appSharedPref.setExamStatus(8)
        appSharedPref.setExamState(exam.state)
        appSharedPref.setSolutionVisibility(exam.solution_visibility.toString())
        appSharedPref.setStandingVisibility(exam.standing_visibility.toString())
        // Only exams with visible results, or archived exams, may be opened; this is a string
        // comparison, so any value other than "true" counts as hidden.
        if (exam.result_visibility == "true" || exam.state == "archived") {
            if (rewardedAd != null) {
                // A loaded rewarded ad wins over an interstitial; its callback opens the next
                // screen once the ad closes or fails to show.
                rewardedAd?.show(requireActivity(), NoOpInitListener)
                rewardedAd?.fullScreenContentCallback = RewardedAdCallback(this)
            } else if (interstitialAd != null) {
                interstitialAd?.show(requireActivity())
                interstitialAd?.fullScreenContentCallback = InterstitialAdCallback(this)
            } else {
                // No ad is ready, so navigation happens at once.
                with(binding.root) {
                    CoroutineUtils.openNextScreen(context)
                }
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.result), Toast.LENGTH_LONG).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity's component supplies the preference store and the repository; the cast
        // fails under any other host.
        val programDetailsComponent = (requireActivity() as ProgramDetailsActivity).component()
        appSharedPref = programDetailsComponent.appSharedPref()
        factory =
            ViewModelFactory(
                programDetailsComponent.programDataRepo()
            )
        // Created here rather than in onViewCreated, so the same adapter is reused if the view is
        // recreated.
        resultAdapter = ResultAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResultBinding.inflate(inflater, container, false).apply {
            // Binds the layout's LiveData to the view's lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        subject.attach(this)
    }

    override fun onStop() {
        super.onStop()
        subject.detach(this)
    }

    override fun fetchResults() {
        // Runs in the view model's scope, so the load is not cancelled when the view is destroyed.
        viewModel.viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                viewModel.repository.loadResults(examIndex)
            }
            // On failure an empty list is posted, so the empty state replaces the progress bar.
            viewModel.mutableResults.postValue(if (result is ApiResult.Success) result.data else emptyList())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = view.findViewById(R.id.progressBar)
        noContent = view.findViewById(R.id.noContent)
        mainView = view.findViewById(R.id.listResult)
        resultAdapter.listener = this
        with(binding.listResult) {
            setHasFixedSize(true)
            adapter = resultAdapter
        }

        // Built before the loads below, which read it; the ad callbacks reuse it for later
        // reloads.
        adRequest = AdRequest.Builder().build()
        loadRewardedAd()
        loadInterstitialAd()

        // Bound to the view lifecycle, so the observer, which touches views, stops along with
        // them.
        viewModel.results.observe(viewLifecycleOwner, ResultObserver(this))
    }

    //adMob rewarded ad
    fun loadRewardedAd() {
        // Asynchronous: rewardedAd is set only when the callback fires, so a tap before then falls
        // back to the interstitial or to direct navigation.
        RewardedAd.load(
            requireContext(),
            getString(R.string.admob_rewarded_ad_id),
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    rewardedAd = null
                }
            })
    }

    //adMob interstitial ad
    fun loadInterstitialAd() {
        InterstitialAd.load(
            requireContext(),
            getString(R.string.admob_interstitial_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                }
            })
    }
}
