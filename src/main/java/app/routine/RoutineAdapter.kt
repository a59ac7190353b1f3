/*
 * Shows a program's exams in a list with a native ad row after every six exams. Positions where
 * (position + 1) is a multiple of 7 use view type 0 and get an ad view, and all others use type 1
 * and map back to an exam index. Each exam view reports clicks to this adapter, which passes them
 * on to the outside listener.
 */
package app.routine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.view.NativeAdViewProgram
import com.sollazo.live_exam.view.ProgramExamView

class RoutineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ProgramExamView.Listener {
    /**
     * Reassigning this list does not notify the adapter by itself, so the caller has to trigger a
     * refresh.
     */
    var exams = listOf<Exam>()
    var listener: ExamClickListener? = null

    interface ExamClickListener {
        fun onExamSelected(exam: Exam)
    }

    override fun onExamClicked(exam: Exam) {
        listener?.onExamSelected(exam)
    }

    override fun getItemCount(): Int {
        // There is one ad slot per full group of six exams: 12 exams give 12 + 2 = 14 rows, with
        // ads at positions 6 and 13, while 5 exams give 5 rows and no ad.
        return if (exams.isEmpty()) 0
        else exams.size + (exams.size/6)
    }

    override fun getItemViewType(position: Int): Int {
        return if((position+1)%7==0) 0
        else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            when (holder) {
                is AdViewHolder -> {
                    // With no loaded ads the row is left as inflated; otherwise a random ad is
                    // picked on every bind.
                    if(MyApplication.nativeAds.isEmpty()) return
                    holder.adView.populate(MyApplication.nativeAds.random(),R.layout.item_native_ad_view_program)
                }
            }
        }
        else{
            when (holder) {
                is ExamViewHolder -> {
                    // Subtracts the ad rows that come before this position: position 7 gives 7 -
                    // 8/7 = 6, the seventh exam.
                    val index=position-((position+1)/7)
                    val exam = exams[index]
                    holder.examView.setExam(exam)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.native_ad_view_program, parent, false)
            val view = itemView.findViewById<NativeAdViewProgram>(R.id.view_native_ad_program)
            AdViewHolder(view)
        }
        else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_program_exam, parent, false)
            val examView = itemView.findViewById<ProgramExamView>(R.id.examView)
            examView.setListener(this)
            ExamViewHolder(examView)
        }
    }

    class ExamViewHolder(val examView: ProgramExamView) : RecyclerView.ViewHolder(examView.rootView)
    class AdViewHolder(val adView: NativeAdViewProgram):RecyclerView.ViewHolder(adView.rootView)
}
