package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Option

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * One option row: a letter badge (icon) and the option's HTML text.
 */
class OptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var listener: OptionClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.option_view, this)
    }

    lateinit var option: HtmlTextView
    lateinit var icon: TextView

    private fun getReferences() {
        option = findViewById(R.id.optionText)
        icon = findViewById(R.id.optionIcon)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    /**
     * While hideAnswer is set the option shows its letter and can be chosen; otherwise the correct
     * option gets the checkmark and a wrong choice the cross.
     */
    fun bind(index: Int, option: Option, isSelected: Boolean, hideAnswer: Boolean) {
        // 65 is 'A', so options are lettered A, B, C… in list order.
        icon.text = String.format("%c", index + 65)
        icon.setBackgroundResource(R.drawable.bg_option_point)
        icon.isSelected = isSelected
        this.option.setHtml(option.option, HtmlHttpImageGetter(this.option, null, true))

        if (!hideAnswer) {
            if (option.is_correct) {
                icon.text = context.getString(R.string.checkmark_a)
                icon.setBackgroundResource(R.drawable.bg_option_right)
            } else if (isSelected) {
                icon.text = context.getString(R.string.crossmark)
                icon.setBackgroundResource(R.drawable.bg_option_wrong)
            }
        }

        if (hideAnswer) setOnClickListener { listener?.onOptionClicked(index) }
        else setOnClickListener(null)
    }

    fun setListener(listener: OptionClickListener) {
        this.listener = listener
    }

    interface OptionClickListener {
        fun onOptionClicked(optionIndex: Int)
    }
}
