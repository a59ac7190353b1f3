/*
 * Shows a one-off notice: a StyledDialog with an icon and a text message chosen by the fragment
 * tag, plus a cross button that dismisses it. The dialog offers no confirm action, so none of the
 * base class's listeners are called from here. A caller that wants to react can only rely on
 * dismissListener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sollazo.hsc_university_admission.R

/**
 * Picks an icon and a message from the value of tag; each branch sets both, so the two always
 * describe the same case.
 */
class MessageDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context: Context = requireContext()

        val dialog = StyledDialog(context, R.layout.dialog_alert_message_new_ui)

        val crossButton = dialog.findViewById<ImageView>(R.id.crossBtnId)
        val labelMessage = dialog.findViewById<TextView>(R.id.labelMessage)
        val icon = dialog.findViewById<ImageView>(R.id.labelIcon)

        // The tag comes from show(); a null tag turns into the string null, and any value outside
        // these seven cases leaves the icon and message as the layout defines them.
        when (tag.toString()) {
            "INSUFFICIENT_COINS" -> {

                // Glide loads the drawable into the ImageView asynchronously, so the icon may
                // appear just after the dialog does; the message is set at once from string
                // resources.
                Glide.with(requireContext()).load(R.drawable.ic_insufficient_coins).into(icon)
                labelMessage.text = getString(R.string.MessageInsufficientCoins)

            }

            "NOT_PARTICIPATED" -> {

                Glide.with(requireContext()).load(R.drawable.ic_not_perticipate).into(icon)
                labelMessage.text = getString(R.string.MessageNotParticipateInThisExam)
            }

            "ALREADY_PARTICIPATED" -> {
                Glide.with(requireContext()).load(R.drawable.ic_exam_participated).into(icon)
                labelMessage.text = getString(R.string.MessageAlreadyParticipated)
            }

            "NETWORK_ERROR" -> {
                Glide.with(requireContext()).load(R.drawable.ic_network_error).into(icon)
                labelMessage.text = getString(R.string.MessageExternalNetworkError)
            }

            "NO_PARTICIPANTS" -> {
                Glide.with(requireContext()).load(R.drawable.ic_no_participants).into(icon)
                labelMessage.text = getString(R.string.MessageNoParticipants)
            }

            "EXAM_NOT_START" -> {
                Glide.with(requireContext()).load(R.drawable.ic_exam_not_start).into(icon)
                labelMessage.text = getString(R.string.MessageExamNotStart)
            }

            "EXAM_RUNNING" -> {
                Glide.with(requireContext()).load(R.drawable.ic_exam_is_running).into(icon)
                labelMessage.text = getString(R.string.MessageExamRunning)
            }

        }

        crossButton.setOnClickListener {
            dismiss()
        }

        return dialog
    }

    /**
     * Empty, so nothing runs when the base onResume reaches onReady.
     */
    override fun onReady() {
    }

    override fun onResume() {
        super.onResume()
    }
}
