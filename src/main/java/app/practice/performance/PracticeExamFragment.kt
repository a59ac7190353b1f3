/*
 * Shows the practice results as a line chart of mark percentages, loaded from the repository's
 * local source through a view model. onAttach builds the view model factory, onViewCreated styles
 * the chart and subscribes to results, and each resume registers with the pager's subject and asks
 * for a fresh load, with the registration undone on pause. An empty or missing list switches to
 * the no-content view instead of the chart.
 */
package app.practice.performance

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.EventObserver
import app.base.ui.BaseFragment
import bindings.FragmentPracticeExamBinding
import app.practice.subject.PracticeSpectator
import app.practice.subject.PracticeSubject
import app.utils.NavigationUtils
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.main.MainActivity

class PracticeExamFragment() : BaseFragment(), PracticeSpectator {

  // A page the system recreates has none, so it stays out of the pager's list of pages.
  private var subject: PracticeSubject? = null
  /**
   * The pager creates pages through this constructor, so onResume and onPause can register and
   * unregister them.
   */
  constructor(subject: PracticeSubject) : this() {
    this.subject = subject
  }
  
  private lateinit var binding: FragmentPracticeExamBinding
  
  /**
   * Resolved lazily on first access, which must come after onAttach has set factory, or reading
   * the lateinit property throws.
   */
  private val viewModel by viewModels<PracticePerformanceViewModel> { factory }
  
  private lateinit var factory: PracticePerformanceViewModelFactory
  
  override fun onVisible() {}
  
  /**
   * The cast ties this page to MainActivity, and any other host makes it throw here.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    
    val activity = requireActivity() as MainActivity
    val appComponent = activity.appComponent
    
    factory = PracticePerformanceViewModelFactory(
      programDataRepo = appComponent.programDataRepo()
    )
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Passing false leaves adding the root to the container to the fragment manager.
    binding = FragmentPracticeExamBinding.inflate(inflater, container, false)
    return binding.root
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    
    // Background and grid share the dark primary colour, and the white axis text and grid lines
    // below are chosen to stand out against it.
    binding.lineChart.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
    binding.lineChart.setGridBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
    binding.lineChart.setDrawGridBackground(true)
    binding.lineChart.setDrawBorders(true)
    
    val description: Description = binding.lineChart.description
    description.isEnabled = false
    
    binding.lineChart.setPinchZoom(false)
    
    val legend = binding.lineChart.legend
    
    val leftAxis = binding.lineChart.axisLeft
    leftAxis.textColor = ContextCompat.getColor(requireContext(), R.color.white)
    leftAxis.gridColor = ContextCompat.getColor(requireContext(), R.color.white)
    val yAxis = binding.lineChart.axisRight
    yAxis.textColor = ContextCompat.getColor(requireContext(), R.color.white)
    
    val xAxis = binding.lineChart.xAxis
    xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.white)
    
    xAxis.gridColor = ContextCompat.getColor(requireContext(), R.color.white)
    
    
    legend.isEnabled = true
    legend.isWordWrapEnabled = true
    legend.isEnabled = true
    legend.textSize = 14f
    legend.textColor = Color.WHITE
    legend.form = Legend.LegendForm.DEFAULT
    legend.formSize = 12f
    
    
    // Update UI on result update
    observeResults()
    
    // Update UI on result update
    observeResults()
    
  }
  
  private fun observeResults() {
    // Bound to viewLifecycleOwner, so updates stop reaching the binding once the view is
    // destroyed.
    viewModel.results.observe(viewLifecycleOwner, EventObserver { results ->
      if (results.isNullOrEmpty()) {
        // The chart stays hidden, and the no-content message replaces the spinner.
        binding.noContent.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
      } else {
      
        val entries: ArrayList<Entry> = ArrayList()
      
        // X positions start at 1 and follow the order in which the list delivers the results.
        var id = 1
      
        for (data in results) {
          // Marks as a percentage of the total; for example, 45 out of 60 gives 4500 / 60 = 75.
          var marks = ((data.statistics.marks * 100) / data.total_marks)
          // Negative scores plot at 0, so -10 out of 50 (-20) is drawn as 0.
          if (marks < 0) marks = 0f
          entries.add(Entry(id.toFloat(), marks))
          id += 1
        }
      
        // This label is the only entry the enabled legend shows.
        val dataSet = LineDataSet(entries, "Marks percentage")
        dataSet.axisDependency = YAxis.AxisDependency.LEFT
        dataSet.color = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        dataSet.setDrawCircles(false)
        dataSet.setCircleColors(listOf(Color.BLACK))
        dataSet.lineWidth = 2f
        dataSet.fillAlpha = 0
        dataSet.setDrawFilled(true)
        // Cubic Bezier mode draws a smoothed curve between the points instead of straight
        // segments.
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.fillColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
      
        val data = LineData(dataSet)
        // Per-point value labels are hidden, leaving the left axis to show the scale.
        data.setDrawValues(false)
        binding.lineChart.data = data
      
        binding.progressBar.visibility = View.GONE
        binding.contentId.visibility = View.VISIBLE
        binding.lineChart.visibility = View.VISIBLE
        binding.seeDetailsView.visibility = View.VISIBLE
      }
    })
    
    // The details button leaves this page through NavigationUtils with the current activity.
    binding.seeDetailsView.setOnClickListener {
      NavigationUtils.nextActivity(requireActivity())
    }
    
  }
  
  override fun onDestroyView() {
    super.onDestroyView()
  
  }
  
  /**
   * Spectator callback: the subject can trigger a reload through this method.
   */
  override fun fetchPracticeResults() {
    viewModel.fetchPracticeResultList()
  }
  
  override fun onResume() {
    super.onResume()
  
    // Registering only while resumed means the subject reaches this page only while it is on
    // screen.
    subject?.addSpectator(this)
    fetchPracticeResults()
    viewModel.fetchPracticeResultList()
    
  }
  
  override fun onPause() {
    super.onPause()
    // Mirrors the registration in onResume, so the list does not keep a paused page.
    subject?.removeSpectator(this)
  }
  
}
