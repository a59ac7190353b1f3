package app.ads

import com.sollazo.live_exam.MyApplication

/**
 * As an object, one shared instance appends every delivered ad to MyApplication.nativeAds.
 */
object NativeAdCollector : c.e.b.c.a.d0.b.c_2 {
    override fun a(nativeAd: c.e.b.c.a.d0.b?) {
        // A null argument throws NullPointerException here instead of being skipped.
        MyApplication.nativeAds.add(nativeAd!!)
    }
}
