/*
 * Builds a title-less, transparent, fade-animated Dialog that touches outside do not close, then
 * inflates the given layout.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.sollazo.hsc_university_admission.R

class StyledDialog(context: Context, layout: Int) : Dialog(context) {

    init {

        // for alert dialogs
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.DialogFadeAnimation
        setCanceledOnTouchOutside(false)


        // Must stay after requestWindowFeature, which Android rejects once content has been added.
        setContentView(layout)
    }
}
