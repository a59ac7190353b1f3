/*
 * Shows one program's running and upcoming exams in two lists, along with the program's title,
 * description and icon. onAttach builds the repositories and the view-model factory from the host
 * activity's component. onCreateView then creates the RoutineViewModel, and onViewCreated connects
 * observers and adapters and requests exams. Every onStart requests exams and program details
 * again, and the fragment stays attached to the host as a spectator until onStop. Picking an exam
 * in either list stores its id and status 8 in preferences and starts the exam.
 */
package app.routine

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.sollazo.hsc_university_admission.R
import bindings.FragmentRoutineBinding
import app.base.ui.BaseFragment
import app.data.local.query.AnalyticsLocalDataSource
import app.data.repositories.ExamRepository
import app.data.repositories.ProgramRepo
import app.data.source.remote.async.ProgramApiRequest
import app.EventObserver
import app.data.preferences.AppSharedPref
import app.utils.ImageLoader
import app.util.startExam
import app.di.AppComponent
import app.practice.subject.PracticeSpectator
import app.practice.subject.PracticeSubject
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.screens.programdetails.ProgramDetailsActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class RoutineFragment() : BaseFragment(),
    PracticeSpectator, ProgramExamAdapter.OnExamClickListener, RoutineAdapter.ExamClickListener {

    // Kept in the arguments, and the subject is the host, so a page the system recreates has both.
    constructor(examType: Int) : this() {
        arguments = Bundle().apply { putInt("examType", examType) }
    }
    /**
     * requireArguments throws if the fragment was built with the no-argument constructor and never
     * given arguments.
     */
    private val examType get() = requireArguments().getInt("examType")
    /**
     * Casts the host activity, so the host must implement PracticeSubject.
     */
    private val subject get() = requireActivity() as PracticeSubject

    lateinit var viewModel: RoutineViewModel
    private lateinit var appSharedPref: AppSharedPref
    private lateinit var programExamAdapter: ProgramExamAdapter

    private lateinit var factory: RoutineViewModelFactory
    private lateinit var binding: FragmentRoutineBinding
    private lateinit var upcomingExamAdapter: RoutineAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a ProgramDetailsActivity. This runs before onCreateView, which needs
        // factory.
        val component = (requireActivity() as ProgramDetailsActivity).component()
        this.appSharedPref = component.appSharedPref
        programExamAdapter = ProgramExamAdapter()
        upcomingExamAdapter = RoutineAdapter()

        val db = component.appDatabase
        val localDataSource = AnalyticsLocalDataSource(db)
        val programService = AppComponent.provideProgramApiService(component)
        val networkInterceptor = AppComponent.provideNetworkInterceptor(component)

        val apiRequest = ProgramApiRequest(programService, networkInterceptor)
        val programRepo = ProgramRepo(localDataSource, apiRequest)
        programRepo.defaultSharedPref = component.defaultSharedPref
        val examRepository: ExamRepository = component.examRepository()
        factory = RoutineViewModelFactory(programRepo, examRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the fragment, so the view model and its data outlive a view rebuilt from the
        // back stack.
        viewModel = ViewModelProvider(this, factory).get(RoutineViewModel::class.java)
        binding = FragmentRoutineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The pair holds running exams first and upcoming exams second. The progress bar is hidden
        // on the first delivery, whether or not it is empty.
        viewModel.examList.observe(viewLifecycleOwner, EventObserver { exams ->
            val runningExams = exams.first
            val upcomingExams = exams.second
            view.findViewById<MaterialProgressBar>(R.id.progressBar).visibility = View.GONE
            if (runningExams.isEmpty() && upcomingExams.isEmpty()) {

                // With both lists empty, the adapters keep their older exams, but the content view
                // is hidden.
                binding.noContent.visibility = View.VISIBLE
                binding.contentId.visibility = View.GONE
            } else {
                // Each list takes the refetched exams, so one that has emptied no longer shows
                // the earlier ones.
                programExamAdapter.exams =  runningExams.toList()
                programExamAdapter.notifyDataSetChanged()
                view.findViewById<TextView>(R.id.labelExamRunning).visibility = if (runningExams.isNotEmpty()) View.VISIBLE else View.GONE

                upcomingExamAdapter.exams = upcomingExams.toList()
                upcomingExamAdapter.notifyDataSetChanged()
                view.findViewById<TextView>(R.id.labelExamUpcoming).visibility = if (upcomingExams.isNotEmpty()) View.VISIBLE else View.GONE

                binding.noContent.visibility = View.GONE
                binding.contentId.visibility = View.VISIBLE

            }
        })

        viewModel.program.observe(viewLifecycleOwner, {
            view.findViewById<TextView>(R.id.labelExamTitle).text = it.title
            view.findViewById<TextView>(R.id.programDetailsId).text = it.description
            val requestBuilder = Glide.with(requireContext())
            ImageLoader.load(requestBuilder, view.findViewById<ImageView>(R.id.labelProgramIcon), it.image, R.drawable.icon_app)
        })

        // Both adapters report clicks to this fragment, and the running-exam adapter calls
        // onExamClick.
        programExamAdapter.listener = this
        upcomingExamAdapter.listener = this

        binding.programRecycler.apply {
            // setHasFixedSize tells each RecyclerView that adapter changes do not alter its own
            // size.
            setHasFixedSize(true)
            adapter = programExamAdapter
        }

        binding.upcomingRecycler.apply {
            setHasFixedSize(true)
            adapter = upcomingExamAdapter
        }

        // On the first show, onStart follows and calls loadExams again, so exams are fetched
        // twice.
        loadExams()
    }

    override fun onStart() {
        super.onStart()
        // Attached only while started. onStop detaches it, so the subject never holds a stopped
        // fragment.
        subject.attach(this)

        loadExams()
        viewModel.fetchProgramDetails(examType, context)
    }

    override fun onStop() {
        super.onStop()
        subject.detach(this)
    }

    override fun loadExams() {
        // Every load reads examType from the arguments, so a recreated page requests the same exam
        // type.
        viewModel.fetchExams(examType)
    }

    /**
     * Status 8 is the value that ProgramResultViewModel.onStatusChanged treats as a live result to
     * fetch. If the fragment is detached, context is null and no exam starts, though the id and
     * status are already saved.
     */
    override fun onExamSelected(exam: Exam) {
        appSharedPref.saveExamId(exam.id)
        appSharedPref.saveStatus(8)
        context?.startExam()
    }

    /**
     * Same steps as onExamSelected, for the running-exam list.
     */
    override fun onExamClick(exam: Exam) {
        appSharedPref.saveExamId(exam.id)
        appSharedPref.saveStatus(8)
        context?.startExam()
    }

}
