/*
 * Ad listener whose load-failure and load-success callbacks both do nothing.
 */
package app.ads

class AdLoadListener : com.google.android.gms.ads.AdListener() {

    override fun onAdFailedToLoad(adError: com.google.android.gms.ads.LoadAdError) {
    }

    override fun onAdLoaded() {
    }
}
