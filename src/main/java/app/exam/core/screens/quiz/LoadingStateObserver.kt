/*
 * Shows or hides the quiz screen's loading image from the pair's first value; the text in second
 * is not displayed.
 */
package app.exam.core.screens.quiz

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.quiz.QuizActivity

// Shows the loading animation while (true, text) is posted.
class LoadingStateObserver(private val activity: QuizActivity) : Observer<Pair<Boolean, String>> {
    override fun onChanged(state: Pair<Boolean, String>) {
        // GONE is used, so the image takes no space while hidden.
        activity.findViewById<ImageView>(R.id.loading_gif).visibility = if (state.first) View.VISIBLE else View.GONE
    }
}
