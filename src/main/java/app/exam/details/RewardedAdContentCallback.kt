/*
 * Mirrors the interstitial callback for the rewarded ad. A dismissal or a failed show runs
 * handleAdFinished, and each of the three events asks for both ads again, rewarded first.
 */
package app.exam.details

import app.util.handleAdFinished
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity

internal class RewardedAdContentCallback(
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
     * Only this callback clears rewardedAd. The other two run handleAdFinished before reloading
     * both ads.
     */
    override fun onAdShowedFullScreenContent() {
        // The activity stops holding the ad once it is on screen, and the reloads below are
        // requested right after.
        activity.rewardedAd = null
        activity.loadRewardedAd()
        activity.loadInterstitialAd()
    }
}
