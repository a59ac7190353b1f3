/*
 * Reacts to an interstitial shown from ResultFragment: if it is dismissed or fails to show, the
 * next screen opens, and every event requests a fresh rewarded ad and a fresh interstitial.
 */
package app.result.ui

import app.util.CoroutineUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAdCallback(private val fragment: ResultFragment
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
        // The shown ad is dropped so onExamSelected cannot show it a second time.
        fragment.interstitialAd = null
        fragment.loadRewardedAd()
        fragment.loadInterstitialAd()
    }
}
