/*
 * Shows a two-tab pager whose pages come from PracticePagerAdapter, with the first tab labelled
 * live exam and the other practice exam. While it shows, it turns off the activity's
 * pull-to-refresh and sets its navigation destination's label.
 */
package com.sollazo.live_exam.screens.performance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.base.ui.BaseFragment
import app.practice.adapter.PracticePagerAdapter
import app.di.AppComponent
import com.google.android.material.tabs.TabLayoutMediator
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.main.MainActivity
import com.google.android.material.tabs.TabLayout

 class PerformanceFragment : BaseFragment() {
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    lateinit var adapter:PracticePagerAdapter
    override fun onAttach(context: Context) {
        super.onAttach(context)
         (requireActivity() as MainActivity).activityComponent() as AppComponent.ActivityComponentImpl
     }
     override fun onCreateView(
         inflater: LayoutInflater, container: ViewGroup?,
         savedInstanceState: Bundle?
     ): View? {
         // The adapter belongs to the parent fragment, so the pages follow that fragment's
         // lifecycle. requireParentFragment throws if there is no parent. A new adapter is made
         // each time the view is created.
         val frag = requireParentFragment()
         adapter  = PracticePagerAdapter(frag)
         return inflater.inflate(R.layout.fragment_performance, container, false)
     }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // rootView reaches the activity's SwipeRefreshLayout outside this fragment's own view.
        // Nothing in this fragment enables it again.
        val swipeRefresh = view.rootView.findViewById<SwipeRefreshLayout>(R.id.refresh)
        swipeRefresh.isEnabled=false
        viewPager = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.tabLayout)

        viewPager.adapter = adapter
        // TabLayoutMediator.attach needs the pager's adapter to be set already, which is why the
        // adapter assignment comes first. Position 0 is live exam and any other position is
        // practice exam.
        TabLayoutMediator(tabLayout,viewPager
        ) { tab, position ->
            when(position) {
                0 ->
                    tab.text = getString(R.string.label_live_exam)
                else ->
                    tab.text = getString(R.string.label_practice_exam)
            }
        }.attach()
        val controller = Navigation.findNavController(view)
        // This changes the label on the destination object itself. MainActivity copies a
        // destination's label into the title when navigation reaches it, so later arrivals show
        // this text.
        controller.currentDestination?.label = getString(R.string.label_performance)
    }
    override fun onVisible()
    {

    }

    override fun onResume() {
        super.onResume()

    }
}
