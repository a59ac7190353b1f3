/*
 * Discards the fragment's rewarded ad and starts loading another when the ad is shown, dismissed,
 * or fails to show.
 */
package app.exam.viewmodel

import com.sollazo.live_exam.screens.exam.ExamFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class ExamAdCallback(private val fragment: ExamFragment) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        fragment.rewardedAd = null
        fragment.loadRewardedAd()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError?) {
        fragment.rewardedAd = null
        fragment.loadRewardedAd()
    }

    /**
     * The ad is already cleared once it shows, so dismissing it later triggers a second load.
     */
    override fun onAdShowedFullScreenContent() {
        fragment.rewardedAd = null
        fragment.loadRewardedAd()
    }
}
