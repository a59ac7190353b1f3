package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.QuizResultExtension

/**
 * An archived exam the user replayed, in the profile: exam title and date, right, wrong and
 * skipped counts of the stored quiz result.
 */
class ArchivedExamParticipatedView @JvmOverloads constructor(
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
    private lateinit var labelSkipped: TextView

    private fun getReferences() {
        labelTitle = findViewById(R.id.labelExamTitle)
        labelTime = findViewById(R.id.labelExamTime)
        labelMarks = findViewById(R.id.labelMarks)
        labelSkipped = findViewById(R.id.labelPosition)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    fun setResult(result: QuizResultExtension) {
        labelTitle.text = result.exam.title
        labelTime.text = examDate(result.exam.start_time)
        val quizResult = result.result
        labelMarks.text = if (quizResult == null) "" else "Right: ${quizResult.right_ans.size}, Wrong: ${quizResult.wrong_ans_ques.size}"
        labelSkipped.text = if (quizResult == null) "" else "Skipped: ${quizResult.not_ans.size}"
        setOnClickListener { listener?.onExamClicked(result) }
    }

    fun setListener(listener: OnExamClickListener) {
        this.listener = listener
    }

    interface OnExamClickListener {
        fun onExamClicked(exam: QuizResultExtension)
    }
}
