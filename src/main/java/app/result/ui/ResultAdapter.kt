/*
 * Lists exam results in a RecyclerView with a native ad row after every six results. Row types
 * come from the position alone, and onBindViewHolder maps a result row back to its index in
 * results by subtracting the ad rows above it. Taps on a ResultView come back through
 * ResultView.Listener and are passed on to listener.
 */
package app.result.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import com.sollazo.live_exam.view.NativeAdViewProgram
import com.sollazo.live_exam.view.ResultView

class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ResultView.Listener {
    interface ResultListener {
        fun onExamSelected(exam: Exam)
    }

    /**
     * Set by the host; taps are dropped while it is null.
     */
    var listener: ResultListener? = null
    /**
     * A plain property, so the adapter does not notify itself when this is replaced.
     */
    var results: List<ProgramResultExtension> =
        emptyList()

    object Type {
        const val AD = 0
        const val EXPLANATION = 1
    }

    class ResultViewHolder(val resultView: ResultView) :
        RecyclerView.ViewHolder(resultView.rootView)

    class AdViewHolder(val adView: NativeAdViewProgram) :
        RecyclerView.ViewHolder(adView.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Type.EXPLANATION -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val itemView = layoutInflater.inflate(R.layout.item_result, parent, false)
                val resultView = itemView.findViewById<ResultView>(R.id.resultExamView)
                // The adapter receives each row's exam taps and relays them to listener.
                resultView.setListener(this)
                ResultViewHolder(
                    resultView
                )
            }
            else -> {
                val adView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.native_ad_view_program, parent, false)
                AdViewHolder(
                    adView.findViewById<NativeAdViewProgram>(R.id.view_native_ad_program)
                )
            }
        }
    }

    // Every seventh row shows a native ad.
    override fun getItemViewType(position: Int): Int {
        // Positions 6, 13, 20 and so on give remainder 0 and become ads, so an ad fills every
        // seventh slot.
        return when ((position + 1) % 7) {
            0 -> Type.AD
            else -> Type.EXPLANATION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            Type.EXPLANATION -> {
                if (holder is ResultViewHolder) {
                    // Subtracts the ad rows above: position 8 has (8+1)/7 = 1 ad before it, so it
                    // shows results[7].
                    val index = position - (position + 1) / 7
                    val result = results[index]
                    holder.resultView.setResult(result)
                }
            }
            else -> {
                if (holder is AdViewHolder) {
                    // With no native ads loaded, the ad row is left unpopulated.
                    if (MyApplication.nativeAds.isEmpty()) return
                    val randomNativeAd =
                        MyApplication.nativeAds.random()
                    holder.adView.populate(
                        randomNativeAd,
                        R.layout.item_native_ad_view_program
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        var adCount = 0
        if (results.isNotEmpty())
            // One ad per six results: 13 results give 2 ads and 15 rows, with ads at positions 6
            // and 13.
            adCount = results.size / 6
        return results.size + adCount
    }

    override fun onExamSelected(exam: Exam) {
        listener?.onExamSelected(exam)
    }
}
