/*
 * Handles a failed question load on the study list screen by hiding the progress bar and showing a
 * message dialog that closes the activity once it is dismissed.
 */
package app.study

import android.view.View
import androidx.lifecycle.Observer
import app.data.ApiResult
import app.dialog.MessageDialog2
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.study.StudyQuestionListActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class NoQuestionsObserver<T>(private val activity:StudyQuestionListActivity):Observer<T> {
    override fun onChanged(t: T?) {
        // Only failures are expected here; the cast throws for any other value, including null.
        t as ApiResult.Failure
        activity.findViewById<MaterialProgressBar>(R.id.progressBar).visibility= View.GONE
        MessageDialog2("No questions found!").apply {
            listener=object : MessageDialog2.OnDismissListener{
                override fun onDismiss() {
                    activity.finish()
                }
            }
        }.show(activity.supportFragmentManager,"")
    }
}
