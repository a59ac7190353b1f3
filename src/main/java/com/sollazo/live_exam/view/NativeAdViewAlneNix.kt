package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.gms.ads.nativead.NativeAd
import com.sollazo.hsc_university_admission.R

class NativeAdViewAlneNix @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // The merit list passes no template; it shares the program list's one.
    fun setAd(ad: NativeAd) = showNativeAdIn(ad, R.layout.item_native_ad_view_program)
}
