/*
 * Reacts to the full-screen ad's callbacks. Whether the ad is dismissed, fails to show, or is
 * shown, it clears the activity's rewardedAd and asks the activity to load a new one.
 */
package app.exam.details

import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity

class AdClosedListener(
    private val activity: ExamDetailsActivity
) : com.google.android.gms.ads.FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        activity.rewardedAd = null
        activity.loadRewardedAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
        activity.rewardedAd = null
        activity.loadRewardedAd()
    }

    /**
     * The ad is dropped as soon as it appears, so the next ad starts loading while this one is
     * still on screen.
     */
    override fun onAdShowedFullScreenContent() {
        activity.rewardedAd = null
        activity.loadRewardedAd()
    }
}
