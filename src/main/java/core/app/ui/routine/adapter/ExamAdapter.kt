/*
 * Binds a list of exams to routine rows. onCreateViewHolder inflates item_routine_child and keeps
 * its RoutineChildView. onBindViewHolder writes the title and syllabus and routes clicks on the
 * exam label to the listener.
 */
package core.app.ui.routine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.view.RoutineChildView

/**
 * The exams of one routine day (RoutineParentView), one RoutineChildView row each.
 */
class ExamAdapter : RecyclerView.Adapter<ExamAdapter.ExamViewHolder>() {

    private var exams: List<Exam> = emptyList()
    private var listener: ExamClickListener? = null

    /**
     * Replaces the list without notifying the adapter, so rows already shown change only when
     * RecyclerView rebinds them.
     */
    fun setList(exams: List<Exam>) {
        this.exams = exams
    }

    fun setListener(listener: ExamClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_routine_child, parent, false)
        return ExamViewHolder(view.findViewById(R.id.routineChildView))
    }

    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        val exam = exams[position]
        holder.childView.nameText.text = exam.title
        holder.childView.syllabusText.text = exam.syllabus
        // The listener is looked up when the label is clicked, so a listener set after binding
        // still gets the click.
        holder.childView.labelExamItem.setOnClickListener { listener?.onExamClicked(exam) }
    }

    override fun getItemCount(): Int = exams.size

    class ExamViewHolder(val childView: RoutineChildView) : RecyclerView.ViewHolder(childView.rootView)

    interface ExamClickListener {
        fun onExamClicked(exam: Exam)
    }
}
