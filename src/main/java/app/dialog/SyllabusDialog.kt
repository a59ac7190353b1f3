package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.sollazo.hsc_university_admission.R
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class SyllabusDialog() :  BaseDialogFragment() {

    // Kept in the arguments, so a dialog the system recreates shows the same syllabus.
    constructor(message: String?, title: String?) : this() {
        arguments = Bundle().apply {
            putString("message", message)
            putString("title", title)
        }
    }
    private val message get() = requireArguments().getString("message")
    private val title get() = requireArguments().getString("title")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = StyledDialog(requireContext(), R.layout.dialog_syllabus_new_ui)
        val dismissBtn = dialog.findViewById<ImageView>(R.id.crossBtnId)
        val labelMessage = dialog.findViewById<HtmlTextView>(R.id.labelExamSyllabus)
        val title = dialog.findViewById<TextView>(R.id.dialogTitleText)

        // this.title is the constructor property, because the local view named title shadows it.
        title.text = this.title
        // A null message shows as empty. Images in the markup are loaded into this view.
        labelMessage.setHtml(message.orEmpty(), HtmlHttpImageGetter(labelMessage, null, false))

        dismissBtn.setOnClickListener {
            dismiss()
        }
        return dialog
    }
}
