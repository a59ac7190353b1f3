/*
 * Shows a yes/cancel prompt: the yes button calls the listener's onConfirm and then closes the
 * dialog, and the cross image only closes it.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.sollazo.hsc_university_admission.R

class CancelQuizDialog(
) : BaseDialogFragment() {
    interface Listener {
        fun onConfirm()
    }

    /**
     * The caller sets this after construction. It is not saved in the arguments, so a recreated
     * dialog has it null unless it is set again; when it is null, yes only closes the dialog.
     */
    var listener: Listener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = StyledDialog(requireContext(), R.layout.dialog_cancel_quiz_new_ui)

       val yesBtn = dialog.findViewById<Button>(R.id.yesBtn)
        val cancelBtn = dialog.findViewById<ImageView>(R.id.crossBtnId)

        yesBtn.setOnClickListener{
            listener?.onConfirm()
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener(CancelQuizDismissListener(dialog))
        return dialog
    }


    private class CancelQuizDismissListener(private val dialog: StyledDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
}
