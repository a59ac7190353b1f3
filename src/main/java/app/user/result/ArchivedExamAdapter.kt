/*
 * Shows quiz results in a RecyclerView with a native ad row after every six results, and passes
 * taps on a result to an outside listener. getItemViewType marks every seventh position as an ad
 * (type 0) and the rest as results (type 1). onCreateViewHolder inflates the layout for that type.
 * onBindViewHolder maps a result position back to its index in results by subtracting the ads
 * before it. Ad content is picked at random from the shared MyApplication.nativeAds list on each
 * bind.
 */
package app.user.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.pojo.QuizResultExtension
import com.sollazo.live_exam.view.ArchivedExamParticipatedView
import com.sollazo.live_exam.view.NativeAdViewExamParticipated

class ArchivedExamAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ArchivedExamParticipatedView.OnExamClickListener {

    var listener: OnArchivedExamClickListener? = null
    /**
     * The setter only stores the list, so the caller must notify the adapter afterwards, as
     * ResultListBinder does with notifyDataSetChanged.
     */
    var results: List<QuizResultExtension> =  emptyList()
        set(value) {
            field = value
        }

    interface OnArchivedExamClickListener {
        fun onExamSelected(exam: QuizResultExtension)
    }

    override fun onExamClicked(exam: QuizResultExtension) {
        listener?.onExamSelected(exam)
    }

    override fun getItemCount(): Int {
        if (results.isEmpty()) return 0
        // There is one ad per full block of six results: 13 results give 13 + 2 = 15 rows, with
        // ads at positions 6 and 13.
        return results.size + results.size / 6
    }

    override fun getItemViewType(position: Int): Int {
        // 6 Archived Exam View then an Native Ad View
        return if((position+1) % 7 == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == 0) {
            if (holder is NativeAdViewHolder) {
                // While no native ads are loaded, the ad row is left unbound.
                if (MyApplication.nativeAds.isEmpty()) {
                    return
                }
                holder.nativeAdView.bind(MyApplication.nativeAds.random(), R.layout.item_native_ad_view_exam_participated)
            }
        } else if (holder is ArchivedExamViewHolder) {
            // remove no of Ad till this point
            val index = position - (position+1) / 7
            // Position 8 has one ad before it, so 8 - 9/7 = 7 selects the eighth result.
            holder.resultItemView.setResult(results[index])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_view_exam_participated, parent, false)
            val nativeAdView = view.findViewById<NativeAdViewExamParticipated>(R.id.view_native_ad_exam_participated)
            return NativeAdViewHolder(nativeAdView)
        } else {
            // Archived Exam View
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_archived_exam_participated, parent, false)
            val resultExamView = view.findViewById<ArchivedExamParticipatedView>(R.id.resultExamView)
            resultExamView.setListener(this)
            return ArchivedExamViewHolder(resultExamView)
        }
    }

    class ArchivedExamViewHolder(val resultItemView: ArchivedExamParticipatedView) : RecyclerView.ViewHolder(resultItemView.rootView)
    class NativeAdViewHolder(val nativeAdView: NativeAdViewExamParticipated) : RecyclerView.ViewHolder(nativeAdView.rootView)
}
