/*
 * Fills three count labels from the activity's ProgramResultViewModel result. The labels stay
 * unchanged while the result or its statistics are null.
 */
package com.sollazo.live_exam.screens.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.result.viewmodel.ProgramResultViewModel
import bindings.FragmentStatisticsBinding
import com.sollazo.hsc_university_admission.R

// How many questions were answered right, wrong or not at all.
class StatisticsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentStatisticsBinding>(inflater, R.layout.fragment_statistics, container, false)
        // Activity scope gives the instance ResultDetailsActivity built with its factory.
        ViewModelProvider(requireActivity())[ProgramResultViewModel::class.java].result.observe(viewLifecycleOwner) {
            val statistics = it.result?.statistics ?: return@observe
            // Example: right 12, wrong 5, skipped 3 show "Right: 12", "Wrong: 5" and "Skipped: 3".
            binding.labelRight.text = "Right: ${statistics.right}"
            binding.labelWrong.text = "Wrong: ${statistics.wrong}"
            binding.labelSkipped.text = "Skipped: ${statistics.skipped}"
        }
        return binding.root
    }
}
