/*
 * Mirrors the interstitial callback for a rewarded ad shown from ResultFragment: dismissal or
 * failure to show opens the next screen, and every event requests new rewarded and interstitial
 * ads.
 */
package app.result.ui

import app.util.CoroutineUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedAdCallback(private val fragment: ResultFragment
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        with(fragment.binding.root) {
            CoroutineUtils.openNextScreen(context)
        }
        fragment.loadRewardedAd()
        fragment.loadInterstitialAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        with(fragment.binding.root) {
            CoroutineUtils.openNextScreen(context)
        }
        fragment.loadRewardedAd()
        fragment.loadInterstitialAd()
    }

    override fun onAdShowedFullScreenContent() {
        // Clearing the used ad lets onExamSelected fall through to an interstitial until a new
        // rewarded ad loads.
        fragment.rewardedAd = null
        fragment.loadRewardedAd()
        fragment.loadInterstitialAd()
    }
}
