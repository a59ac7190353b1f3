package kotlinx.android.synthetic.main.native_ad_view_category.view

import android.view.View
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.view.NativeAdViewCategory

// The view with id view_native_ad_practice_category in a view inflated from native_ad_view_category.
val View.view_native_ad_practice_category: NativeAdViewCategory
    get() = findViewById(R.id.view_native_ad_practice_category)
