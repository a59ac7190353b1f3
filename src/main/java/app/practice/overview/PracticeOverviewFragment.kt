package app.practice.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.EventObserver
import app.base.ui.BaseFragment
import app.live.exam.screens.user.ResultViewModel
import app.live.exam.screens.user.ResultViewModelFactory
import app.practice.subject.PracticeSpectator
import app.practice.subject.PracticeSubject
import app.user.result.LiveExamAdapter
import bindings.FragmentLiveExamBinding
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.main.MainActivity

/**
 * The live-exam page of the performance tab: the user's results of live exams.
 */
class PracticeOverviewFragment() : BaseFragment(), PracticeSpectator {

    // A page the system recreates has none, so it stays out of the pager's list of pages.
    private var subject: PracticeSubject? = null
    constructor(subject: PracticeSubject) : this() {
        this.subject = subject
    }

    private lateinit var binding: FragmentLiveExamBinding
    private val adapter = LiveExamAdapter()
    private val viewModel by viewModels<ResultViewModel> {
        ResultViewModelFactory((requireActivity() as MainActivity).appComponent.resultRepository())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_exam, container, false)
        binding.list.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.results.observe(viewLifecycleOwner, EventObserver { results ->
            binding.progressBar.visibility = View.GONE
            adapter.results = results.first
            adapter.notifyDataSetChanged()
        })
    }

    override fun fetchResults() = viewModel.fetchResults()

    // Listens while shown and reloads each time it comes back into view.
    override fun onResume() {
        super.onResume()
        subject?.addSpectator(this)
        fetchResults()
    }

    override fun onPause() {
        super.onPause()
        subject?.removeSpectator(this)
    }
}
