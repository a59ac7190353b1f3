package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet

import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension

/**
 * A live exam the user took, in the profile: exam title and date, marks and position when scored.
 */
class LiveExamParticipatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ResultRowView<LiveExamParticipatedView.OnExamClickListener>(context, attrs) {

    fun setResult(result: ProgramResultExtension) {
        show(result) { listener?.onExamClicked(it) }
    }

    interface OnExamClickListener {
        fun onExamClicked(exam: Exam)
    }
}
