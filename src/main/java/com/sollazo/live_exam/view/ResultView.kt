package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet

import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension

/**
 * A result row of a program: exam title and date, the user's marks and position when scored.
 */
class ResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ResultRowView<ResultView.Listener>(context, attrs) {

    fun setResult(result: ProgramResultExtension) {
        show(result) { listener?.onExamSelected(it) }
    }

    interface Listener {
        fun onExamSelected(exam: Exam)
    }
}
