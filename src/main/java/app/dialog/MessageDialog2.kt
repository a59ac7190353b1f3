/*
 * Shows a message read from the fragment arguments. The cross button first notifies the optional
 * dismiss listener and then closes the dialog.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.sollazo.hsc_university_admission.R

class MessageDialog2() : BaseDialogFragment() {

    // Kept in the arguments, so a dialog the system recreates shows the same message.
    constructor(message: String) : this() {
        arguments = Bundle().apply { putString("message", message) }
    }
    /**
     * Read from the arguments on each use; requireArguments throws if arguments were never set.
     */
    private val message get() = requireArguments().getString("message")

    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Called from the cross button before the dialog closes. When it is null, the button only
     * closes the dialog.
     */
    var listener: OnDismissListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = StyledDialog(requireContext(), R.layout.dialog_message_new_ui)

        val dismissBtn = dialog.findViewById<ImageView>(R.id.crossBtnId)

        val labelMessage = dialog.findViewById<TextView>(R.id.labelMessage)

        labelMessage.text = message

        dismissBtn.setOnClickListener {
            listener?.onDismiss()
            dialog.dismiss()
        }
        return dialog
    }
}
