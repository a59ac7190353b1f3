/*
 * Links the purchase confirmation dialog to the view model: confirming asks the screen's view
 * model to purchase this exam, which then refreshes exam info.
 */
package app.exam.details

import app.dialog.ExamConfirmDialog
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity

internal class PurchaseConfirmListener(
    private val activity: ExamDetailsActivity,
    private val exam: Exam
) : ExamConfirmDialog.Listener {
    override fun onConfirm() {
        val viewModel = ExamDetailsActivity.getViewModel(activity)
        viewModel.purchaseExam(exam)
    }
}
