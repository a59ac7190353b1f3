package app.exam.details

import app.util.handleAdFinished
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity

internal class InterstitialAdListener(
    private val activity: ExamDetailsActivity
) : c.e.b.c.a.l_2() {
    override fun a() {
        activity.handleAdFinished()
        activity.loadRewardedAd()
        activity.loadInterstitialAd()
    }

    override fun b(p1: c.e.b.c.a.a) {
        activity.handleAdFinished()
        activity.loadRewardedAd()
        activity.loadInterstitialAd()
    }

    /**
     * Only this callback clears rewardedAd. The other two run handleAdFinished before reloading
     * both ads.
     */
    override fun c() {
        activity.rewardedAd = null
        activity.loadRewardedAd()
        activity.loadInterstitialAd()
    }
}
