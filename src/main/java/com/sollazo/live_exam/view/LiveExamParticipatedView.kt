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
 * A live exam the user took, in the profile: exam title and date, marks and position when scored.
 */
class LiveExamParticipatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var listener: OnExamClickListener? = null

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

    fun setResult(result: ProgramResultExtension) {
        labelTitle.text = result.exam.title
        labelTime.text = examDate(result.exam.start_time)
        val statistics = result.result?.statistics
        labelMarks.text = if (statistics == null) "" else "Marks: ${statistics.marks}"
        labelPosition.text = if (statistics?.position == null) "" else "Position: ${statistics.position}"
        setOnClickListener { listener?.onExamClicked(result.exam) }
    }

    fun setListener(listener: OnExamClickListener) {
        this.listener = listener
    }

    interface OnExamClickListener {
        fun onExamClicked(exam: Exam)
    }
}
