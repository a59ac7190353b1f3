package app.exam.core.screens.quiz

import androidx.lifecycle.Observer
import app.Event
import com.sollazo.live_exam.screens.quiz.QuizActivity

// The quiz is stored: an ad, then its result.
class NavigationObserver(private val activity: QuizActivity) : Observer<Event<Unit>> {
    override fun onChanged(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        activity.isQuizInProgress = false
        activity.showAd()
    }
}
