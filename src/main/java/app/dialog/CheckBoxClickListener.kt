/*
 * Keeps a TagChooserDialog's selectedTags in step with one checkbox, swapping its drawable and
 * adding or removing its label on each click.
 */
package app.dialog

import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.sollazo.hsc_university_admission.R

class CheckBoxClickListener(private val dialog: TagChooserDialog, private val checkBox: CheckBox) : View.OnClickListener {
    override fun onClick(view: View) {
        // isChecked already holds the new state here, since a checkbox toggles before its click
        // listener runs.
        if(checkBox.isChecked){
            checkBox.setButtonDrawable(ContextCompat.getDrawable(dialog.requireContext(), R.drawable.ic_checked_check_box))
            dialog.selectedTags.add(checkBox.text.toString())
        }else{
            checkBox.setButtonDrawable(ContextCompat.getDrawable(dialog.requireContext(), R.drawable.ic_check_box))
            dialog.selectedTags.remove(checkBox.text.toString())
        }
    }
}
