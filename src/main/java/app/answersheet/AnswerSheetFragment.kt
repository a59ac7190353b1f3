/*
 * Shows the current exam's answer sheet in a list and passes bookmark changes from it to a
 * bookmark view model. onAttach takes both view model factories from the host activity's
 * component, and onCreateView builds the fragment-scoped bookmark view model. onViewCreated reads
 * the exam from the session, installs the adapter, requests the question list and observes it. The
 * answer sheet view model is shared with the activity, so other screens of that activity see the
 * same lists.
 */
package app.answersheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.base.ui.BaseFragment
import bindings.LayoutRecyclerViewBinding
import app.di.AppComponent.ActivityComponentImpl as AnswerSheetComponent
import app.study.StudyQuestionViewModel
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.screens.answersheet.AnswerSheetActivity

class AnswerSheetFragment : BaseFragment() {

    var examId: Int = 0

    lateinit var binding: LayoutRecyclerViewBinding

    lateinit var factory: AnswerSheetViewModel.AnswerSheetViewModelFactory
    lateinit var bookmarkViewModel: StudyQuestionViewModel
    lateinit var bookmarkFactory: StudyQuestionViewModel.StudyQuestionViewModelFactory

    /**
     * The factory is read only on first access, which happens in onViewCreated, after onAttach has
     * assigned it.
     */
    val viewModel: AnswerSheetViewModel by activityViewModels { factory }

    lateinit var answerSheetAdapter: AnswerSheetAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        // The host must be an AnswerSheetActivity whose component is this implementation,
        // otherwise the casts throw.
        with(activity as AnswerSheetActivity) {
            val component = getActivityComponent() as AnswerSheetComponent
            this@AnswerSheetFragment.apply {
                factory = component.answerSheetViewModelFactory()
                bookmarkFactory = component.studyQuestionViewModelFactory()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        bookmarkViewModel = ViewModelProvider(this,
                bookmarkFactory).get(StudyQuestionViewModel::class.java)

        binding = LayoutRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        val examSession = (activity.application as MyApplication).getAppComponent().examSession()
        examId = examSession.getExamId()
        with(requireContext()) {
            // The exam's quiz type (8 live, 16 archived) names the questions' bookmark type.
            answerSheetAdapter = AnswerSheetAdapter(this, examSession.getExamStatus())
        }
        // The adapter is installed before observing because AnswerSheetObserver writes into
        // answerSheetAdapter.
        with(binding) {
            with(list) {
                setHasFixedSize(true)
                adapter = answerSheetAdapter
            }
        }
        viewModel.getQuestionContainerList(examId)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // observer's requireView call finds a view.
        viewModel.questions.observe(viewLifecycleOwner,
                AnswerSheetObserver(this@AnswerSheetFragment))
    }
}
