/*
 * Shows the standings progress bar while loading is true and removes it from layout (GONE)
 * otherwise.
 */
package app.exam.core.ui.alnenix

import android.view.View
import androidx.lifecycle.Observer
import com.sollazo.live_exam.screens.alnenix.AlneNixActivity

class LoadingObserver(private val activity: AlneNixActivity) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        activity.binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
