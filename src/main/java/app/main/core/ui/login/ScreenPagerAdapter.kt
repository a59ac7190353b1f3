/*
 * Backs a ViewPager whose page keys are the inflated root views themselves. instantiateItem adds
 * and returns the root, isViewFromObject compares by identity, and destroyItem removes that same
 * view, so no page is cached between visits.
 */
package app.main.core.ui.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import bindings.ItemLauncherScreenBinding
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.data_structure.ScreenItem

/**
 * The intro pages: one item_launcher_screen per ScreenItem.
 */
class ScreenPagerAdapter(private val context: Context, private val screenItems: List<ScreenItem>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding: ItemLauncherScreenBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_launcher_screen, container, false)
        binding.introTitle.text = screenItems[position].screenText
        binding.introImg.setImageDrawable(screenItems[position].screenImage)
        container.addView(binding.root)
        return binding.root
    }

    override fun getCount(): Int = screenItems.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
