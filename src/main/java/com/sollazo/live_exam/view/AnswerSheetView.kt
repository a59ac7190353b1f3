/*
 * A CardView row that inflates answer_sheet_view into itself and exposes its children as public
 * lateinit fields for an adapter to fill. The children are found in onFinishInflate, so they are
 * set only when the view comes from XML inflation. The view holds a listener but attaches no click
 * handlers itself, and the listener's methods take a row position.
 */
package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.sollazo.hsc_university_admission.R

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * One answer-sheet row. The adapter fills the children itself; clicks on the bookmark icon and on
 * "see explanation" reach the listener through unnamed.AnswerSheetClickListener.
 */
class AnswerSheetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs, 0) {

    // Read from Java at click time.
    @JvmField
    var onItemClickListener: Listener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.answer_sheet_view, this)
    }

    /**
     * Public so the adapter can fill them; reading one before onFinishInflate has run throws,
     * since they are lateinit.
     */
    lateinit var mLabelQuestion: HtmlTextView
    lateinit var mOptions: LinearLayout
    lateinit var labelBookmark: ImageView
    lateinit var labelSeeExplanation: TextView
    lateinit var mLabelExplanation: HtmlTextView
    lateinit var indicator: View

    private fun getReferences() {
        mLabelQuestion = findViewById(R.id.labelQuestion)
        mOptions = findViewById(R.id.optionsContent)
        labelBookmark = findViewById(R.id.labelBookmark)
        labelSeeExplanation = findViewById(R.id.labelSeeExplanation)
        mLabelExplanation = findViewById(R.id.labelExplanation)
        indicator = findViewById(R.id.rightWrongIndicator)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    /**
     * Does the same as assigning onItemClickListener directly.
     */
    fun setListener(listener: Listener) {
        onItemClickListener = listener
    }

    interface Listener {
        fun toggleExplanation(position: Int)
        fun toggleBookmark(position: Int)
    }
}
