package app.exam.core.screens.quiz

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.sollazo.live_exam.screens.quiz.QuizActivity

// Once the ad is gone, or could not show, the quiz's result follows.
class RewardedAdCallback(private val activity: QuizActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() = activity.openResult()

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = activity.openResult()
}
