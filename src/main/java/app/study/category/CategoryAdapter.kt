/*
 * Lists study categories in a RecyclerView with a native ad slot after every six categories, and
 * maps adapter positions back to list indexes. Category views report clicks to this adapter, which
 * passes them on to the outer listener. The caller must replace containers and notify the adapter
 * itself, and must set layoutInflater before any view holder is created.
 */
package app.study.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.data_structure.StudyCategoryContainer
import com.sollazo.live_exam.view.NativeAdViewCategory
import com.sollazo.live_exam.view.StudyCategoryView
import kotlinx.android.synthetic.main.item_study_category.view.categoryView
import kotlinx.android.synthetic.main.native_ad_view_category.view.view_native_ad_practice_category

class CategoryAdapter : RecyclerView.Adapter<ViewHolder>(), StudyCategoryView.CategoryClickListener {
    var listener: CategoryClickListener? = null
    /**
     * Must be set before the first category row is created.
     */
    lateinit var layoutInflater: LayoutInflater
    var containers: List<StudyCategoryContainer> = arrayListOf()

    override fun onCategoryClicked(category: StudyCategoryContainer) {
        listener?.onCategoryClick(category)
    }

    /**
     * Adds one ad per full group of six: 12 categories give 14 rows, with ads at positions 6 and
     * 13.
     */
    override fun getItemCount(): Int = if (containers.isEmpty()) 0 else containers.size + (containers.size / 6)

    // Every seventh position shows a native ad
    override fun getItemViewType(position: Int): Int = if ((position + 1) % 7 == 0) ITEM_TYPE_AD else ITEM_TYPE_NORMAL

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM_TYPE_NORMAL) (holder as? CategoryViewHolder)?.let {
            // Subtracts the ads that come before this position: position 12 minus 13/7=1 gives
            // index 11.
            it.categoryView.setCategory(containers[position - ((position + 1) / 7)])
        }
        else (holder as? NativeAdViewHolder)?.let { if (MyApplication.nativeAds.isNotEmpty()) it.nativeAdViewCategory.bindNativeAd(MyApplication.nativeAds.random(), R.layout.item_native_ad_view_study_category) }
    }

    /**
     * Category rows register this adapter as their click listener. Ad rows are inflated from the
     * parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = if (viewType != ITEM_TYPE_AD) {
        CategoryViewHolder(layoutInflater.inflate(R.layout.item_study_category, parent, false).categoryView.also { it.setListener(this) })
    } else NativeAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.native_ad_view_category, parent, false).view_native_ad_practice_category)

    class CategoryViewHolder(val categoryView: StudyCategoryView) : ViewHolder(categoryView.rootView)
    class NativeAdViewHolder(val nativeAdViewCategory: NativeAdViewCategory) : ViewHolder(nativeAdViewCategory.rootView)

    interface CategoryClickListener {
        fun onCategoryClick(category: StudyCategoryContainer)
    }

    companion object {
        const val ITEM_TYPE_AD = 0
        const val ITEM_TYPE_NORMAL = 1
    }
}
