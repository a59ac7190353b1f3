package kotlinx.android.synthetic.main.item_study_category.view

import android.view.View
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.view.StudyCategoryView

// The view with id categoryView in a view inflated from item_study_category.
val View.categoryView: StudyCategoryView
    get() = findViewById(R.id.categoryView)
