/*
 * Records the clicked radio button's label as the dialog's selectedGroup and redraws every button
 * in radioButtons to match.
 */
package app.dialog

import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.sollazo.hsc_university_admission.R

class RadioClickListener(private val dialog: TagChooserDialog, private val button: RadioButton) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.selectedGroup = button.text.toString()
        // Only drawables change here; a button whose text equals selectedGroup gets the checked
        // image, so two buttons with the same label would both show it.
        for(radio in dialog.radioButtons){
            if(radio.text == dialog.selectedGroup){
                radio.setButtonDrawable(ContextCompat.getDrawable(dialog.requireContext(), R.drawable.ic_checked_radio_button)) // Set button drawable
            }else{
                radio.setButtonDrawable(ContextCompat.getDrawable(dialog.requireContext(), R.drawable.ic_radio_button)) // Set button drawable
            }
        }
    }
}
