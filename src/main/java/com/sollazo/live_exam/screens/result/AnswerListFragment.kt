/*
 * Shows one filtered list of the result's questions. The kind argument picks both the layout
 * binding and which LiveData of the activity-scoped AnswerSheetViewModel feeds an
 * AnswerSheetAdapter. A kind other than 2, 3 or 4, including a missing one (read as 0), falls back
 * to all questions.
 */
package com.sollazo.live_exam.screens.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.answersheet.AnswerSheetAdapter
import app.answersheet.AnswerSheetViewModel
import bindings.FragmentAllAnswerBinding
import bindings.FragmentRightAnswerBinding
import bindings.FragmentSkippedQuestionBinding
import bindings.FragmentWrongAnswerBinding
import com.sollazo.hsc_university_admission.R

// One tab of the result's questions: 1 all, 2 right, 3 wrong, 4 skipped.
class AnswerListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the activity, so this returns the instance the host already built with its
        // factory and loaded.
        val viewModel = ViewModelProvider(requireActivity())[AnswerSheetViewModel::class.java]
        val (list: RecyclerView, questions) = when (requireArguments().getInt("kind")) {
            2 -> DataBindingUtil.inflate<FragmentRightAnswerBinding>(inflater, R.layout.fragment_right_answer, container, false).list to viewModel.rightAnswers
            3 -> DataBindingUtil.inflate<FragmentWrongAnswerBinding>(inflater, R.layout.fragment_wrong_answer, container, false).list to viewModel.wrongAnswers
            4 -> DataBindingUtil.inflate<FragmentSkippedQuestionBinding>(inflater, R.layout.fragment_skipped_question, container, false).list to viewModel.skippedQuestions
            else -> DataBindingUtil.inflate<FragmentAllAnswerBinding>(inflater, R.layout.fragment_all_answer, container, false).list to viewModel.questions
        }
        // Exam questions: any type but 2 bookmarks as "ProgramQuestion".
        val adapter = AnswerSheetAdapter(requireContext(), 8)
        list.adapter = adapter
        // Observed with the view lifecycle, so a destroyed view stops receiving lists; each update
        // replaces the adapter's questions.
        questions.observe(viewLifecycleOwner) { adapter.setQuestions(it) }
        // With attachToRoot false, rootView is the top of the inflated layout that holds the list.
        return list.rootView
    }

    companion object {
        /**
         * ResultDetailsActivity passes the tab position as kind, so 1 to 4 map to All, Right,
         * Wrong and Skipped.
         */
        fun of(kind: Int) = AnswerListFragment().apply { arguments = Bundle().apply { putInt("kind", kind) } }
    }
}
