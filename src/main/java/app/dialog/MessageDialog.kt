package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sollazo.hsc_university_admission.R

/**
 * Picks an icon and a message from the value of J; each branch sets both, so the two always
 * describe the same case.
 */
class MessageDialog : BaseDialogFragment() {

    override fun E0(savedInstanceState: Bundle?): Dialog {
        val context: Context = s0()!!

        val dialog = StyledDialog(context, R.layout.dialog_alert_message_new_ui)

        val crossButton = dialog.findViewById<ImageView>(R.id.crossBtnId)
        val labelMessage = dialog.findViewById<TextView>(R.id.labelMessage)
        val icon = dialog.findViewById<ImageView>(R.id.labelIcon)

        // An unmatched value leaves the icon and message as the layout defines them, so every new
        // key needs its own branch here.
        when (J.toString()) {
            "INSUFFICIENT_COINS" -> {

                Glide.with(s0()!!).load(R.drawable.ic_insufficient_coins).into(icon)
                labelMessage.text = G(R.string.MessageInsufficientCoins)

            }

            "NOT_PARTICIPATED" -> {

                Glide.with(s0()!!).load(R.drawable.ic_not_perticipate).into(icon)
                labelMessage.text = G(R.string.MessageNotParticipateInThisExam)
            }

            "ALREADY_PARTICIPATED" -> {
                Glide.with(s0()!!).load(R.drawable.ic_exam_participated).into(icon)
                labelMessage.text = G(R.string.MessageAlreadyParticipated)
            }

            "NETWORK_ERROR" -> {
                Glide.with(s0()!!).load(R.drawable.ic_network_error).into(icon)
                labelMessage.text = G(R.string.MessageExternalNetworkError)
            }

            "NO_PARTICIPANTS" -> {
                Glide.with(s0()!!).load(R.drawable.ic_no_participants).into(icon)
                labelMessage.text = G(R.string.MessageNoParticipants)
            }

            "EXAM_NOT_START" -> {
                Glide.with(s0()!!).load(R.drawable.ic_exam_not_start).into(icon)
                labelMessage.text = G(R.string.MessageExamNotStart)
            }

            "EXAM_RUNNING" -> {
                Glide.with(s0()!!).load(R.drawable.ic_exam_is_running).into(icon)
                labelMessage.text = G(R.string.MessageExamRunning)
            }

        }

        crossButton.setOnClickListener {
            D0(false, false)
        }

        return dialog
    }

    override fun onReady() {
    }

    override fun Y() {
        super.Y()
    }
}
