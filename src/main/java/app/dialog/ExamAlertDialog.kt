/*
 * Fills a StyledDialog with one exam's figures and wires its two buttons: the cross dismisses, and
 * the start button forwards to actionListener. That listener is read at click time, so one set
 * after showing still works, and a null one makes the click do nothing.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Exam

/**
 * Shows an exam's question count, duration and cost, with button and header text chosen by the
 * value of tag.
 */
class ExamAlertDialog(private val exam: Exam) : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val context: Context = requireContext()

        val dialog = StyledDialog(context, R.layout.dialog_daily_test_alert)

        val requiredCoinIdTextView = dialog.findViewById<TextView>(R.id.requiredCoinId)
        val questionsTextView = dialog.findViewById<TextView>(R.id.labelQuestion)
        val minutesTextView = dialog.findViewById<TextView>(R.id.labelMinutes)
        val startButton = dialog.findViewById<LinearLayout>(R.id.startBtnId)
        val crossButton = dialog.findViewById<CardView>(R.id.crossBtnId)
        val buttonText = dialog.findViewById<TextView>(R.id.dialogButtonText)
        val headerText = dialog.findViewById<TextView>(R.id.headerText)

        questionsTextView.text = exam.total_questions.toString()
        // Integer division drops any remainder: a duration of 5,400,000 shows 90, and 90,000 shows
        // 1.
        minutesTextView.text = (exam.duration.toLong() / 60000).toString()
        requiredCoinIdTextView.text = exam.cost.toString()

        // A null tag becomes the string null; an unmatched tag leaves the layout's own button and
        // header text.
        when (tag.toString()) {
            "RUNNING_EXAM_ALERT" -> {
                buttonText.text = "Start"
                headerText.text = "Start Exam"
            }
            "UPCOMING_EXAM_ALERT" -> {
                buttonText.text = "Enroll"
                headerText.text = "Enroll Exam"
            }
            "ARCHIVE_EXAM_ALERT" -> {
                buttonText.text = "Start"
                headerText.text = "Start Exam"
            }
        }

        crossButton.setOnClickListener {
            dismiss()
        }

        startButton.setOnClickListener {
            // The dialog stays open after this; closing it is left to the listener or the cross
            // button.
            actionListener?.onConfirm()
        }

        return dialog
    }

    override fun onReady() {
    }

    /**
     * Only calls super, so the base class still runs onReady, which is empty here.
     */
    override fun onResume() {
        super.onResume()
    }

}
