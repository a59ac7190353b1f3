/*
 * A frame that, on each call, drops its earlier content, inflates the caller's ad template and
 * fills headline and body from the ad.
 */
package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.LayoutRes

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdViewAnswerSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun showNativeAd(ad: NativeAd, @LayoutRes layout: Int) = showNativeAdIn(ad, layout)
}
