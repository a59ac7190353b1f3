/*
 * Each standings update builds a fresh AlneNixAdapter and attaches it to the activity's list,
 * replacing the previous adapter instead of updating it.
 */
package app.exam.core.ui.alnenix

import androidx.lifecycle.Observer
import app.alnenix.ui.AlneNixAdapter
import com.sollazo.live_exam.data.model.pojo.Standing
import com.sollazo.live_exam.screens.alnenix.AlneNixActivity

// The standings fill the merit list.
class AlneNixObserver(private val activity: AlneNixActivity) : Observer<List<Standing>> {
    override fun onChanged(standings: List<Standing>) {
        activity.adapter = AlneNixAdapter(standings, activity)
        activity.binding.list.adapter = activity.adapter
    }
}
