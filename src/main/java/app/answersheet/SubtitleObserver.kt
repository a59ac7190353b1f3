/*
 * Sets each non-null value as the action bar subtitle. Nulls and a missing action bar leave the
 * subtitle unchanged, and a non-String value throws ClassCastException.
 */
package app.answersheet

import androidx.lifecycle.Observer
import com.sollazo.live_exam.screens.answersheet.AnswerSheetActivity

class SubtitleObserver<T>(val activity: AnswerSheetActivity) : Observer<T> {

    override fun onChanged(t: T) {
        if (t != null)
            with(activity) {
                val actionBar = supportActionBar
                if (actionBar != null) {
                    actionBar.subtitle = t as String
                }
            }
    }
}
