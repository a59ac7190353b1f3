/*
 * Lists program results in a RecyclerView, inserting a native ad row after every six results, and
 * passes a tapped exam to the registered listener. Each seventh position is view type 0 (an ad)
 * and the rest are type 1. onCreateViewHolder inflates the ad or result layout for that type and
 * registers the adapter as the result view's click listener. onBindViewHolder turns a result
 * position into a list index by removing the ads counted up to that point, and fills ad rows at
 * random from MyApplication.nativeAds.
 */
package app.user.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import com.sollazo.live_exam.view.LiveExamParticipatedView
import com.sollazo.live_exam.view.NativeAdViewExamParticipated

class LiveExamAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    LiveExamParticipatedView.OnExamClickListener {

    var listener: OnLiveExamClickListener? = null
    /**
     * Assigning a list does not refresh the rows; callers must notify the adapter, as
     * ResultListBinder does.
     */
    var results: List<ProgramResultExtension> =  emptyList()
        set(value) {
            field = value
        }

    interface OnLiveExamClickListener {
        fun onExamSelected(exam: Exam)
    }

    override fun onExamClicked(exam: Exam) {
        listener?.onExamSelected(exam)
    }

    override fun getItemCount(): Int {
        if(results.isEmpty()) return 0
        // Six results give 6 + 1 = 7 rows, the last being an ad; five give 5 rows and no ad, so a
        // trailing partial block never ends with an ad.
        return results.size + results.size / 6
    }

    override fun getItemViewType(position: Int): Int {
        return if ((position + 1) % 7 == 0) 0 else 1 // Every 7th item is an ad view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == 0) {
            if (holder is LiveNativeAdViewHolder) {
                // Ad rows stay unbound while no native ads are loaded.
                if (MyApplication.nativeAds.isEmpty()) {
                    return
                }
                holder.nativeAdView.bind(MyApplication.nativeAds.random(), R.layout.item_native_ad_view_exam_participated)
            }
        } else if (holder is LiveExamViewHolder) {
            // remove no of Ad till this point
            val index = position - (position+1) / 7
            // Position 19 comes after ads at 6 and 13, so 19 - 20/7 = 17 selects the eighteenth
            // result.
            holder.liveExamView.setResult(results[index])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_view_exam_participated, parent, false)
            val nativeAdView = view.findViewById<NativeAdViewExamParticipated>(R.id.view_native_ad_exam_participated)
            LiveNativeAdViewHolder(nativeAdView)
        } else {
            // Live Exam View
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_exam_participated, parent, false)
            val resultExamView = view.findViewById<LiveExamParticipatedView>(R.id.resultExamView)
            // The adapter receives the view's clicks through onExamClicked and relays them to
            // listener, which may be null.
            resultExamView.setListener(this)
            LiveExamViewHolder(resultExamView)
        }
    }

    class LiveExamViewHolder(val liveExamView: LiveExamParticipatedView) : RecyclerView.ViewHolder(liveExamView.rootView)
    class LiveNativeAdViewHolder(val nativeAdView: NativeAdViewExamParticipated) : RecyclerView.ViewHolder(nativeAdView.rootView)
}
