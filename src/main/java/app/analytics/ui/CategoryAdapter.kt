/*
 * Lays out analytics categories in a RecyclerView with a native ad row after every six categories,
 * and maps row positions back to list indexes. Category rows register the adapter as their click
 * listener. The adapter relays each click to the outside listener, or drops it when none is set.
 */
package app.analytics.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.pojo.Analytics
import com.sollazo.live_exam.view.AnalyticsCategoryView
import com.sollazo.live_exam.view.NativeAdViewCategory

class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AnalyticsCategoryView.Listener {

    private val AD_TYPE = 0
    private val CONTENT_TYPE = 1

    var categories: List<Analytics> = mutableListOf()

    lateinit var layoutInflater: LayoutInflater

    var listener: CategoryListener? = null

    /**
     * The JVM name keeps this from clashing with the setter that the listener property already
     * generates.
     */
    @JvmName("setCategoryListener")
    fun setListener(listener: CategoryListener) {
        this.listener = listener
    }

    override fun onCategoryClick(category: Analytics) {
        listener?.onCategoryClick(category)
    }

    override fun onCategoryBookmarkClick(category: Analytics) {
        listener?.onCategoryBookmarkClick(category)
    }

    /**
     * There is one ad row per full six categories: 12 categories give 14 rows, with ads at
     * positions 6 and 13.
     */
    override fun getItemCount(): Int =
            if (categories.isEmpty()) 0 else categories.size + (categories.size / 6)

    // every seventh row shows a native ad
    override fun getItemViewType(position: Int): Int {
        return when (((position + 1) % 7) != 0) {
            true -> CONTENT_TYPE
            false -> AD_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == AD_TYPE) {
            if (holder is NativeAdViewHolder) {
                // With no loaded ads, the ad row is left unbound.
                if (MyApplication.nativeAds.isNotEmpty()) {
                    holder.nativeAdView.bindNativeAd(MyApplication.nativeAds.random(),
                            R.layout.item_native_ad_view_analytics_category)
                }
            }
        } else {
            if (holder is CategoryViewHolder) {
                // Subtracts the ad rows above this one: position 7 has (7+1)/7 = 1 ad above it, so
                // it shows categories[6].
                val adCount: Int = (position + 1) / 7
                holder.categoryView.setCategory(categories[position - adCount])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == AD_TYPE) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.native_ad_view_category, parent, false)
            NativeAdViewHolder(view.findViewById<NativeAdViewCategory>(R.id.view_native_ad_practice_category))
        } else {
            // layoutInflater must be assigned before the first category row is created, or this
            // throws UninitializedPropertyAccessException.
            val view = layoutInflater.inflate(R.layout.item_analytics_category, parent, false)
                    .findViewById<AnalyticsCategoryView>(R.id.analyticsCategoryView)
            view.setListener(this)
            CategoryViewHolder(view)
        }
    }


    class CategoryViewHolder(val categoryView: AnalyticsCategoryView) :
        RecyclerView.ViewHolder(categoryView.rootView)

    class NativeAdViewHolder(val nativeAdView: NativeAdViewCategory) :
        RecyclerView.ViewHolder(nativeAdView.rootView)

    interface CategoryListener {
        fun onCategoryClick(category: Analytics)
        fun onCategoryBookmarkClick(category: Analytics)
    }

}
