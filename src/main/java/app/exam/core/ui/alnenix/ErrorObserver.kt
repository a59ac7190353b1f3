/*
 * Shows each failure's exception message as a short toast on the standings screen, and changes
 * nothing else on screen.
 */
package app.exam.core.ui.alnenix

import android.widget.Toast
import androidx.lifecycle.Observer
import app.data.ApiResult
import com.sollazo.live_exam.screens.alnenix.AlneNixActivity

class ErrorObserver(private val activity: AlneNixActivity) : Observer<ApiResult.Failure> {
    override fun onChanged(failure: ApiResult.Failure) {
        Toast.makeText(activity, failure.exception.message, Toast.LENGTH_SHORT).show()
    }
}
