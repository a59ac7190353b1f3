/*
 * Shows a fixed network-error message with an icon. The cross button does not close the dialog
 * itself; it only passes the text "Response Failed" to stringListener, if that is set.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sollazo.hsc_university_admission.R

class NetworkErrorDialog() : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = StyledDialog(requireContext(), R.layout.dialog_alert_message_new_ui)
        val dismissBtn = dialog.findViewById<ImageView>(R.id.crossBtnId)
        val labelMessage = dialog.findViewById<TextView>(R.id.labelMessage)
        val labelIcon = dialog.findViewById<ImageView>(R.id.labelIcon)
        // Glide loads the drawable into the icon view asynchronously, bound to the given context.
        Glide.with(requireContext()).load(R.drawable.ic_network_error).into(labelIcon)

        labelMessage.text = getString(R.string.MessageExternalNetworkError)

        dismissBtn.setOnClickListener {
            stringListener?.onResult("Response Failed")
        }
        return dialog
    }
}
