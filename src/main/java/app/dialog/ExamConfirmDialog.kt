/*
 * Shows a confirmation prompt: the yes button calls the listener's onConfirm and then closes the
 * dialog, and the cross button only closes it.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.sollazo.hsc_university_admission.R

// The default gives the no-argument constructor that a recreated dialog is built with.
class ExamConfirmDialog(
    message: String = ""
) : BaseDialogFragment() {
    interface Listener {
        fun onConfirm()
    }

    /**
     * The caller assigns this after construction, and it is not saved in the arguments. When it is
     * null, tapping yes only closes the dialog.
     */
    var listener: Listener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = StyledDialog(requireContext(), R.layout.dialog_exam_confirm_new_ui)

       val yesBtn = dialog.findViewById<Button>(R.id.yesBtn)
        val cancelBtn = dialog.findViewById<ImageView>(R.id.crossBtnId)

        yesBtn.setOnClickListener{
            listener?.onConfirm()
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener(ExamConfirmDismissListener(dialog))
        return dialog
    }


    /**
     * Closes the dialog it was given, directly; the clicked view is ignored.
     */
    private class ExamConfirmDismissListener(private val dialog: StyledDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
}
