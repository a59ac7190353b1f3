/*
 * Shows the exam menu screen. onAttach takes preferences and view model factories from the host
 * MainActivity's component. onCreateView creates the fragment-scoped ExamViewModel and inflates
 * the binding, and onViewCreated wires the eight menu items to ExamButtonClickListener, loads a
 * rewarded ad and observes rewarded data. The listener reaches the binding, preferences, current
 * ad and the activity-scoped MainViewModel through public members and the companion.
 */
package com.sollazo.live_exam.screens.exam

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.preferences.AppSharedPref
import app.data.repositories.ExamRepository
import app.exam.core.data.local.query.ExamLocalQuery as LocalQuery
import app.data.source.remote.async.ProfileRemoteRequest
import bindings.FragmentExamBinding
import app.base.ui.BaseFragment
import app.exam.viewmodel.ExamViewModel
import app.exam.viewmodel.ExamViewModelFactory
import app.exam.viewmodel.UserSignInObserver
import app.main.viewmodel.MainViewModel
import app.main.viewmodel.MainViewModelFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.main.MainActivity

class ExamFragment : BaseFragment() {

    /**
     * The delegate reads factory on first access, so the view model may be touched only after
     * onAttach has set it.
     */
    private val viewModel by activityViewModels<MainViewModel> { factory }
    lateinit var factory: MainViewModelFactory
    // The shared view model as UserSignInObserver reads it.
    val userViewModel: MainViewModel get() = viewModel
    lateinit var examViewModel: ExamViewModel
    lateinit var examFactory: ExamViewModelFactory
    var binding : FragmentExamBinding? = null
    lateinit var appSharedPref: AppSharedPref
    /**
     * Null while no ad has loaded or after a failed load; each successful load replaces it.
     */
    var rewardedAd: RewardedAd? = null
    private lateinit var adRequest: AdRequest

    companion object {

        /**
         * Exposes the private activity-scoped view model to ExamButtonClickListener for the refer
         * action.
         */
        fun getViewModel(fragment: ExamFragment) = fragment.viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val component = (requireActivity() as MainActivity).component()
        appSharedPref = component.appSharedPref
        factory = component.viewModelFactory()
        // The repository combines a local query over preferences and database with a remote
        // profile request built from the component's API service and interceptor.
        examFactory = ExamViewModelFactory(repository = ExamRepository(LocalQuery(component.appSharedPref,component.database), ProfileRemoteRequest(component.provideUserSignInApiService(),component.provideInterceptor())))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        examViewModel = ViewModelProvider(this@ExamFragment, examFactory)[ExamViewModel::class.java]
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_exam,container,false)
        // Replaces the preferences instance taken from the component in onAttach with one created
        // from the fragment's context.
        appSharedPref = AppSharedPref(requireContext())
        binding!!.lifecycleOwner = viewLifecycleOwner

        return binding!!.root
    }

    fun loadRewardedAd() {

        // Reads adRequest, which onViewCreated sets before the first call; each call starts a new
        // load, and the callback either stores the loaded ad or clears the field.
        RewardedAd.load(requireContext(), getString(R.string.admob_rewarded_ad_id), adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) { this@ExamFragment.rewardedAd = null }

            override fun onAdLoaded(rewardedAd: RewardedAd) { this@ExamFragment.rewardedAd = rewardedAd }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onVisible() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Finds the refresh layout through the view's root, outside this fragment's own layout,
        // and disables pull to refresh while this screen is shown.
        view.rootView.findViewById<SwipeRefreshLayout>(R.id.refresh).isEnabled = false

        val navController = Navigation.findNavController(view)
        navController.currentDestination?.label = getString(R.string.label_study)

        val contentImproveMenu = view.findViewById<ConstraintLayout>(R.id.contentImproveMenu)

        // Indices must stay within 0 to 7, since ExamButtonClickListener throws for any other
        // value.
        contentImproveMenu.findViewById<ConstraintLayout>(R.id.btnStudy).setOnClickListener(ExamButtonClickListener(0,this))
        contentImproveMenu.findViewById<ConstraintLayout>(R.id.btnPractice).setOnClickListener(ExamButtonClickListener(1,this))
        contentImproveMenu.findViewById<ConstraintLayout>(R.id.btnChallenge).setOnClickListener(ExamButtonClickListener(2,this))
        contentImproveMenu.findViewById<ConstraintLayout>(R.id.btnModelTest).setOnClickListener(ExamButtonClickListener(3,this))

        val contentEarnMenu = binding!!.contentEarnMenu

        contentEarnMenu.findViewById<ConstraintLayout>(R.id.itemBonus).setOnClickListener(ExamButtonClickListener(4,this))
        contentEarnMenu.findViewById<ConstraintLayout>(R.id.itemVideoAds).setOnClickListener(ExamButtonClickListener(5,this))
        contentEarnMenu.findViewById<ConstraintLayout>(R.id.itemInvite).setOnClickListener(ExamButtonClickListener(6,this))
        contentEarnMenu.findViewById<ConstraintLayout>(R.id.itemBuyCoins).setOnClickListener(ExamButtonClickListener(7,this))

        // Must be built before loadRewardedAd, which reads this lateinit field.
        adRequest = AdRequest.Builder().build()

        loadRewardedAd()

        examViewModel.rewardedData.observe(viewLifecycleOwner,UserSignInObserver(this))
    }
}
