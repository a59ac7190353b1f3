/*
 * Builds two activity-scoped view models: a ProgramResultViewModel over a ResultDetailsRepository,
 * and an AnswerSheetViewModel from the activity component. It binds the result's LiveData to the
 * header labels and sets up five tabs, statistics followed by the four answer lists. The exam id
 * and status come from the shared preferences, so whoever opens this screen must store them first.
 * Loading starts only after the observers and tabs are set, and the fragments reach the same view
 * models through the activity.
 */
package com.sollazo.live_exam.screens.result

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.answersheet.AnswerSheetViewModel
import app.data.local.query.AuthLocalDeps
import app.data.repositories.ResultDetailsRepository
import app.result.viewmodel.ProgramResultViewModel
import app.result.viewmodel.ProgramResultViewModelFactory
import bindings.ActivityResultDetailsNewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication

/**
 * The selected exam's result: score, rank and time, then the statistics and the questions answered
 * right, wrong or skipped. The stored exam status picks how the result is read (8 live, 16 an
 * archived exam taken again).
 */
class ResultDetailsActivity : AppCompatActivity() {
    lateinit var binding: ActivityResultDetailsNewBinding
    lateinit var resultViewModel: ProgramResultViewModel
    lateinit var answerSheetViewModel: AnswerSheetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (application as MyApplication).appComponent()
        val appSharedPref = component.appSharedPref.get()
        val repository = ResultDetailsRepository(AuthLocalDeps(appSharedPref, component.appDatabase.get()))
        // Both view models are made here with explicit factories. The tab fragments fetch them by
        // activity scope without a factory, so this must run before the fragments are created.
        resultViewModel = ViewModelProvider(this, ProgramResultViewModelFactory(applicationContext, repository, appSharedPref))[ProgramResultViewModel::class.java]
        answerSheetViewModel = ViewModelProvider(this, component.activityComponent().answerSheetViewModelFactory())[AnswerSheetViewModel::class.java]

        binding = DataBindingUtil.setContentView(this, R.layout.activity_result_details_new)
        title = getString(R.string.label_result)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        resultViewModel.loading.observe(this) { binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        resultViewModel.description.observe(this) { binding.labelExamTitle.text = it }
        // message and score both write labelScore, so whichever posts last is the text shown.
        resultViewModel.message.observe(this) { binding.labelScore.text = it }
        resultViewModel.score.observe(this) { binding.labelScore.text = "Score: $it" }
        resultViewModel.rank.observe(this) { binding.labelRank.text = "Rank: $it" }
        resultViewModel.time.observe(this) { binding.labelTime.text = "Time: $it" }

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Five pages: position 0 is statistics, and 1 to 4 are an AnswerListFragment whose
            // kind equals the position, matching the order of TABS.
            override fun getItemCount() = TABS.size

            override fun createFragment(position: Int): Fragment =
                if (position == 0) StatisticsFragment() else AnswerListFragment.of(position)
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = TABS[position] }.attach()

        // The same stored id drives both the result load and the four question lists, so header
        // and tabs describe one exam.
        val examId = appSharedPref.getExamId()
        resultViewModel.onStatusChanged(examId, appSharedPref.getExamStatus())
        // Fills the four question lists the answer tabs observe: all, right, wrong and skipped.
        answerSheetViewModel.getQuestionContainerList(examId)
        answerSheetViewModel.getRightAnsQuestionContainerList(examId)
        answerSheetViewModel.getWrongAnsQuestionContainerList(examId)
        answerSheetViewModel.getSkippedQuestionContainerList(examId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The order must match createFragment: index 0 is statistics, then kinds 1 to 4.
         */
        val TABS = listOf("Statistics", "All", "Right", "Wrong", "Skipped")
    }
}
