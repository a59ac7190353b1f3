/*
 * On a failed load, hides the bookmark screen's loading indicator and shows the exception's
 * message as a short toast, or a fixed message when the exception has none.
 */
package app.shared.core.ui.bookmark

import android.view.View
import androidx.lifecycle.Observer
import app.data.ApiResult
import app.util.CoroutineUtils
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.bookmark.BookmarkActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class ErrorObserver(private val activity: BookmarkActivity) : Observer<ApiResult.Failure> {
    override fun onChanged(failure: ApiResult.Failure) {
        activity.findViewById<MaterialProgressBar>(R.id.progressBar).visibility = View.GONE
        CoroutineUtils.showToast(activity, failure.exception.message ?: "Bookmarks could not be loaded")
    }
}
