package app.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.sollazo.hsc_university_admission.R

/**
 * Shows the user's invite link (the referral code) and shares it.
 */
class InviteDialog() : BaseDialogFragment() {

    // Kept in the arguments, so a dialog the system recreates shows the same link.
    constructor(referralCode: String?) : this() {
        arguments = Bundle().apply { putString("referralCode", referralCode) }
    }
    private val referralCode get() = requireArguments().getString("referralCode")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val text = referralCode ?: getString(R.string.share_link, requireContext().packageName)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.label_invite)
            .setMessage(text)
            .setPositiveButton(R.string.label_invite) { _, _ ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(send, getString(R.string.label_invite)))
            }
            .create()
    }
}
