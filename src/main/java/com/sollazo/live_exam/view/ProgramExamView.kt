/*
 * Inflates a routine-exam row into itself; setExam then fills the title, the formatted start time
 * and a questions-and-minutes line, and makes the row report that exam on click. The labels are
 * looked up only in onFinishInflate, so setExam needs a view inflated from a layout file.
 */
package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Exam

/**
 * An exam row of a program's routine: title, start time, questions and duration.
 */
class ProgramExamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var listener: Listener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.program_exam_view, this)
    }

    private lateinit var labelTitle: TextView
    private lateinit var labelTime: TextView
    private lateinit var labelInfo: TextView

    private fun getReferences() {
        labelTitle = findViewById(R.id.labelExamTitle)
        labelTime = findViewById(R.id.labelExamTime)
        labelInfo = findViewById(R.id.labelExamInfo)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    fun setExam(exam: Exam) {
        labelTitle.text = exam.title
        // examDate falls back to the raw server text when it can't be parsed, so a bad time still
        // shows something.
        labelTime.text = examDate(exam.start_time)
        // duration is in milliseconds.
        labelInfo.text = "${exam.total_questions} Questions, ${exam.duration / 60000} Minutes"
        // The listener is read at click time, so setListener may come before or after setExam;
        // with none set, a click does nothing.
        setOnClickListener { listener?.onExamClicked(exam) }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onExamClicked(exam: Exam)
    }
}
