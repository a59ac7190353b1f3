package app.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.sollazo.live_exam.screens.analytics.AnalyticsActivity

object NavigationUtils {
    // The practice details: analytics of every category.
    fun nextActivity(activity: FragmentActivity) = activity.startActivity(Intent(activity, AnalyticsActivity::class.java))
}
