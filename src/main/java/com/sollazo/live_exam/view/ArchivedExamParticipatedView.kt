package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet

import com.sollazo.live_exam.data.model.pojo.QuizResultExtension

/**
 * An archived exam the user replayed, in the profile: exam title and date, right, wrong and
 * skipped counts of the stored quiz result.
 */
class ArchivedExamParticipatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ResultRowView<ArchivedExamParticipatedView.OnExamClickListener>(context, attrs) {

    fun setResult(result: QuizResultExtension) {
        val quizResult = result.result
        show(result.exam, if (quizResult == null) "" else "Right: ${quizResult.right_ans.size}, Wrong: ${quizResult.wrong_ans_ques.size}",
            if (quizResult == null) "" else "Skipped: ${quizResult.not_ans.size}") { listener?.onExamClicked(result) }
    }

    interface OnExamClickListener {
        fun onExamClicked(exam: QuizResultExtension)
    }
}
