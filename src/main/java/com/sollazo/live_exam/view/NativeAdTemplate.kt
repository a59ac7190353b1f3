package com.sollazo.live_exam.view

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.google.android.gms.ads.nativead.NativeAd
import com.sollazo.hsc_university_admission.R

/**
 * Shared by the native-ad views: replaces what the row showed before with the given template and
 * fills its headline and body from the ad.
 */
internal fun FrameLayout.showNativeAdIn(ad: NativeAd, @LayoutRes layout: Int) {
    removeAllViews()
    LayoutInflater.from(context).inflate(layout, this)
    findViewById<TextView>(R.id.ad_headline).text = ad.headline
    findViewById<TextView>(R.id.ad_body).text = ad.body
}
