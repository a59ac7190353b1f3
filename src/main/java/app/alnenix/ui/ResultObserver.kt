package app.alnenix.ui

import androidx.lifecycle.Observer
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import com.sollazo.live_exam.screens.alnenix.AlneNixActivity

/**
 * Observes the program result. Besides reacting to it, it saves the user's own
 * position to the shared preferences and starts two fetches on the activity's viewModel.
 */
class ResultObserver<T>(
    private val activity: AlneNixActivity
) : Observer<T> {
    /**
     * First saves the user's own position (read by the adapter to find the user's own row),
     * then starts the two viewModel fetches.
     */
    override fun onChanged(t: T?) {
        // A null value, or any type other than ProgramResultExtension, throws here.
        val resultExtension = t as ProgramResultExtension
        // Without a position, the previously saved value stays.
        resultExtension.result?.statistics?.position?.let {
            activity.appSharedPref.selfPosition = it
        }

        // Both fetches start on every change.
        activity.viewModel.fetchUserExamInfo()
        activity.viewModel.fetchUserAnalytics()

    }
}
