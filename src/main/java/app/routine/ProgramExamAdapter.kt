/*
 * Fills a RecyclerView that mixes exam rows with native ads, one ad after every six exams.
 * getItemCount, getItemViewType and onBindViewHolder share the same spacing arithmetic, so they
 * must change together. Exam clicks travel from each ProgramExamView to this adapter and on to
 * listener.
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
import kotlin.random.Random

class ProgramExamAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ProgramExamView.Listener {

    var exams = listOf<Exam>()
    var listener: OnExamClickListener? = null

    // Every seventh position shows a native ad (view type 0), the rest show exams (view type 1)
    override fun getItemViewType(position: Int): Int {
        // Positions 6, 13, 20 and so on are ads.
        return if ((position + 1) % 7 == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_view_program, parent, false)
            val nativeAdView = view.findViewById<NativeAdViewProgram>(R.id.view_native_ad_program)
            NativeAdViewHolder(nativeAdView)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_program_exam, parent, false)
            val programExamView = view.findViewById<ProgramExamView>(R.id.examView)
            programExamView.setListener(this)
            ExamViewHolder(programExamView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            if (holder is NativeAdViewHolder) {
                // With no loaded ads, the holder is left as it was.
                if (MyApplication.nativeAds.isEmpty()) return
                // A random ad is chosen on every bind, so a row scrolled back into view may show a
                // different ad.
                val adIndex = Random.nextInt(MyApplication.nativeAds.size)
                holder.adView.populate(MyApplication.nativeAds[adIndex], R.layout.item_native_ad_view_program)
            }
        } else {
            if (holder is ExamViewHolder) {
                // Subtracts the ad slots before this position: position 8 gives 8 - 9 / 7 = 7, the
                // eighth exam.
                val index = position - (position + 1) / 7
                val exam = exams[index]
                holder.examView.setExam(exam)
            }
        }
    }

    override fun getItemCount(): Int {
        // There is one ad slot per six exams. Six exams give 7 items with the ad last, 12 give 14,
        // and 5 give 5 with no ad.
        return if (exams.isEmpty()) 0 else exams.size + exams.size / 6
    }

    /**
     * Each holder's item view is the top of the layout inflated in onCreateViewHolder.
     */
    private class ExamViewHolder(val examView: ProgramExamView): RecyclerView.ViewHolder(examView.rootView)
    private class NativeAdViewHolder(val adView: NativeAdViewProgram): RecyclerView.ViewHolder(adView.rootView)

    override fun onExamClicked(exam: Exam) {
        /**
         * Clicks are dropped while no listener is set.
         */
        listener?.onExamClick(exam)
    }

    interface OnExamClickListener {
        fun onExamClick(exam: Exam)
    }

}
