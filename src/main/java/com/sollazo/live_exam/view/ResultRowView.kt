/*
 * Base for the result rows: it inflates result_view into itself, holds a listener of each
 * subclass's own type and offers two show forms. The program-result form turns a result into marks
 * and position text, then calls the basic form, which writes all four labels and sets the click.
 * Labels are bound in onFinishInflate, so show needs a view inflated from XML.
 */
package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension

/**
 * Shared part of the result rows (layout result_view): exam title and date and two result lines.
 */
abstract class ResultRowView<L : Any>(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // A field, so that no generated setter clashes with setListener.
    @JvmField protected var listener: L? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.result_view, this)
    }

    private lateinit var labelTitle: TextView
    private lateinit var labelTime: TextView
    private lateinit var labelMarks: TextView
    private lateinit var labelPosition: TextView

    private fun getReferences() {
        labelTitle = findViewById(R.id.labelExamTitle)
        labelTime = findViewById(R.id.labelExamTime)
        labelMarks = findViewById(R.id.labelMarks)
        labelPosition = findViewById(R.id.labelPosition)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    /**
     * Each call replaces the click handler, so a reused row reports only the exam it last showed.
     */
    protected fun show(exam: Exam, marks: String, position: String, onClick: () -> Unit) {
        labelTitle.text = exam.title
        labelTime.text = examDate(exam.start_time)
        labelMarks.text = marks
        labelPosition.text = position
        setOnClickListener { onClick() }
    }

    /** A program result: the user's marks and position when scored. */
    protected fun show(result: ProgramResultExtension, onClick: (Exam) -> Unit) {
        // With no result or no statistics, both lines stay blank. With statistics but no position,
        // only marks show: marks 42 and a null position give "Marks: 42" and "".
        val statistics = result.result?.statistics
        show(result.exam, if (statistics == null) "" else "Marks: ${statistics.marks}",
            if (statistics?.position == null) "" else "Position: ${statistics.position}") { onClick(result.exam) }
    }

    fun setListener(listener: L) {
        this.listener = listener
    }
}
