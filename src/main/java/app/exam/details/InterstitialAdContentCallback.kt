/*
 * Handles the interstitial's full-screen events on the exam details screen. When the ad is
 * dismissed or fails to show, the shared ad-finished handling runs, and every event requests both
 * the rewarded and the interstitial ad again.
 */
package app.exam.details

import app.util.handleAdFinished
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity

internal class InterstitialAdContentCallback(
    private val activity: ExamDetailsActivity
) : com.google.android.gms.ads.FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        activity.handleAdFinished()
        activity.loadRewardedAd()
        activity.loadInterstitialAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
        activity.handleAdFinished()
        activity.loadRewardedAd()
        activity.loadInterstitialAd()
    }

    /**
     * Only this callback clears interstitialAd. Every callback reloads the rewarded ad before the
     * interstitial.
     */
    override fun onAdShowedFullScreenContent() {
        // The shown ad is released as soon as it appears, before the reloads are requested.
        activity.interstitialAd = null
        activity.loadRewardedAd()
        activity.loadInterstitialAd()
    }
}
