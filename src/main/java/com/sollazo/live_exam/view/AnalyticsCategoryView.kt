/*
 * A FrameLayout that inflates its layout into itself and, once inflation finishes, looks up the
 * title, count, container and bookmark children. setCategory writes the texts and wires both
 * clicks to whatever listener is set when the click happens, so setListener may come before or
 * after it.
 */
package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Analytics

/**
 * A category of the analytics list with the user's right, wrong and skipped counts.
 */
class AnalyticsCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Null until setListener is called; clicks before that do nothing.
     */
    private var listener: Listener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.analytics_category_view, this)
    }

    private lateinit var container: LinearLayout
    private lateinit var labelTitle: TextView
    private lateinit var labelCount: TextView
    private lateinit var labelBookmark: ImageView

    private fun getReferences() {
        container = findViewById(R.id.content)
        labelTitle = findViewById(R.id.labelTitle)
        labelCount = findViewById(R.id.labelCount)
        labelBookmark = findViewById(R.id.labelBookmark)
    }

    /**
     * onFinishInflate runs when this view is inflated from XML, and setCategory needs it to have
     * run, because the child fields are lateinit.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    fun setCategory(category: Analytics) {
        labelTitle.text = category.title
        // Example: right 7, wrong 2, skipped 1 read "Right: 7, Wrong: 2, Skipped: 1".
        labelCount.text = "Right: ${category.right}, Wrong: ${category.wrong}, Skipped: ${category.skipped}"
        container.setOnClickListener { listener?.onCategoryClick(category) }
        labelBookmark.setOnClickListener { listener?.onCategoryBookmarkClick(category) }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onCategoryClick(category: Analytics)
        fun onCategoryBookmarkClick(category: Analytics)
    }
}
