/*
 * Shows a native ad in the given template; each populate call empties the frame first, so
 * templates never pile up.
 */
package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.LayoutRes

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdViewProgram @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun populate(ad: NativeAd, @LayoutRes layout: Int) = showNativeAdIn(ad, layout)
}
