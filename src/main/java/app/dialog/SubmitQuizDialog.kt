/*
 * Shows total, answered and unanswered question counts taken from the arguments. The submit button
 * calls the listener's onSubmit and then closes the dialog; the cross card only closes it.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.sollazo.hsc_university_admission.R

class SubmitQuizDialog() : BaseDialogFragment() {

    // Kept in the arguments, so a dialog the system recreates shows the same counts.
    constructor(totalQuestions: Int, answeredQuestions: Int) : this() {
        arguments = Bundle().apply {
            putInt("totalQuestions", totalQuestions)
            putInt("answeredQuestions", answeredQuestions)
        }
    }
    /**
     * Read from the arguments on each use. A missing key reads as 0, and requireArguments throws
     * if no arguments were set.
     */
    private val totalQuestions get() = requireArguments().getInt("totalQuestions")
    private val answeredQuestions get() = requireArguments().getInt("answeredQuestions")

    interface Listener {
        fun onSubmit()
    }

    /**
     * The caller sets this after construction; when it is null, submit only closes the dialog.
     */
    var listener: Listener? = null
    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = StyledDialog(requireContext(), R.layout.dialog_submit_quiz_new_ui)

       val submitBtn = dialog.findViewById<Button>(R.id.collectBtnId)
        val cancelBtn = dialog.findViewById<CardView>(R.id.crossBtnId)

        val totalTxt = dialog.findViewById<TextView>(R.id.totalQuestion)
        val answeredTxt = dialog.findViewById<TextView>(R.id.answeredQuestion)
        val notAnsweredTxt = dialog.findViewById<TextView>(R.id.notAnsweredQuestion)

        totalTxt.text = totalQuestions.toString()
        answeredTxt.text = answeredQuestions.toString()
        // The unanswered count is derived, not stored: 20 total and 15 answered show 5. No bound
        // is applied, so the difference is shown as computed.
        notAnsweredTxt.text = (totalQuestions - answeredQuestions).toString()

        submitBtn.setOnClickListener{
            listener?.onSubmit()
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener(SubmitQuizDismissListener(dialog))
        return dialog
    }


    private class SubmitQuizDismissListener(private val dialog: StyledDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
}
