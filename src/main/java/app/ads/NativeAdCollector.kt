/*
 * Singleton listener that appends each loaded native ad to MyApplication.nativeAds; a null ad
 * throws.
 */
package app.ads

import com.sollazo.live_exam.MyApplication

object NativeAdCollector : com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: com.google.android.gms.ads.nativead.NativeAd?) {
        MyApplication.nativeAds.add(nativeAd!!)
    }
}
