package app.main.core.ui.login

import com.google.android.material.tabs.TabLayout
import com.sollazo.live_exam.screens.login.LoginActivity

/**
 * Reaching the last intro page (by swipe or Skip) swaps Next for Get Started.
 */
class TabPageListener(private val activity: LoginActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.position == (tab.parent?.tabCount ?: 0) - 1) activity.hideNextButtons()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
