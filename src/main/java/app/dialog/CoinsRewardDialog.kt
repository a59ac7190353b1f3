/*
 * Tells the user how many coins they got and closes on the cross button. The count is read from
 * the fragment arguments each time the dialog is built.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.sollazo.hsc_university_admission.R

class CoinsRewardDialog() :  BaseDialogFragment()  {

    // Kept in the arguments, so a dialog the system recreates shows the same coins.
    constructor(coins: String?) : this() {
        arguments = Bundle().apply { putString("coins", coins) }
    }
    /**
     * This is a getter, not a stored value. requireArguments throws if no arguments were set, and
     * a null count appears as "null" in the text.
     */
    private val coins get() = requireArguments().getString("coins")

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = StyledDialog(requireContext(), R.layout.dialog_claim_reward)
        val dismissBtn = dialog.findViewById<ImageView>(R.id.crossBtnId)
        val labelTitle = dialog.findViewById<TextView>(R.id.labelExamSyllabus)

        labelTitle.text = "You got $coins coins.\n See more video ad for earn more coins."

        dismissBtn.setOnClickListener {
            dismiss()
        }
        return dialog
    }
}
