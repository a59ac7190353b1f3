/*
 * Lets the user pick any number of exam tags as checkboxes and exactly one group as radio buttons,
 * starting from the saved userTags, then hands the result to a TagChooserCallback.
 * CheckBoxClickListener and RadioClickListener write into the public selectedTags, selectedGroup
 * and radioButtons. The Done handler reads these to build a ProfileApiRequest. Done sets
 * notifyOnDismiss to false before dismissing, and onDetach passes that flag to onFinished, so
 * onSubmit runs first and onFinished last.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.networking.request.ProfileApiRequest
import com.sollazo.live_exam.data.networking.request.ProfileTags

class TagChooserDialog() : BaseDialogFragment() {

    // Kept in the arguments, so a dialog the system recreates shows the same choices.
    constructor(tags: List<String>, subTags: List<String>, mTag: String, userTags: List<String>) : this() {
        arguments = Bundle().apply {
            putStringArrayList("tags", ArrayList(tags))
            putStringArrayList("subTags", ArrayList(subTags))
            putString("mTag", mTag)
            putStringArrayList("userTags", ArrayList(userTags))
        }
    }
    /**
     * Each getter reads the arguments on every access. An instance built with the empty
     * constructor and no arguments throws from requireArguments, and a missing list throws from
     * the !!.
     */
    private val tags get() = requireArguments().getStringArrayList("tags")!!
    private val subTags get() = requireArguments().getStringArrayList("subTags")!!
    private val mTag get() = requireArguments().getString("mTag")
    private val userTags get() = requireArguments().getStringArrayList("userTags")!!

    interface TagChooserCallback {
        fun onFinished(changed: Boolean)
        fun onSubmit(tagApiRequest: ProfileApiRequest)
    }

    private lateinit var radioGroup: RadioGroup
    private lateinit var checkBox: CheckBox


    /**
     * Not kept in the arguments, so a recreated dialog has a null callback until the host sets it
     * again, and the ?. calls below then do nothing.
     */
    var callback: TagChooserCallback? = null
    /**
     * Holds checkbox labels plus, until Done, any saved group label; the listeners add and remove
     * entries by label.
     */
    var selectedTags = mutableListOf<String>()
    var selectedGroup: String? = null
    var radioButtons = mutableListOf<RadioButton>()
    private var checkBoxes = mutableListOf<CheckBox>()

    private var notifyOnDismiss = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val context: Context = requireContext()

        val dialog = StyledDialog(context, R.layout.dialog_choose_tags)

        val tagLayout = dialog.findViewById<LinearLayout>(R.id.tagLayout)
        val subTagLayout = dialog.findViewById<LinearLayout>(R.id.subTagLayout)
        val doneButton = dialog.findViewById<TextView>(R.id.getStartedText)
        val back = dialog.findViewById<ImageView>(R.id.labelBack)

        // Only the MAIN_PAGE tag changes the label; any other mTag, including null, keeps the
        // layout's text.
        if (mTag == "MAIN_PAGE"){
                doneButton.text = "Edit"
        }

        radioGroup = RadioGroup(activity)


        radioGroup.orientation = LinearLayout.VERTICAL

        var checkBoxGroup = RadioGroup(activity)
        checkBoxGroup.orientation = LinearLayout.VERTICAL

        for (i in tags.indices) {

            checkBox = CheckBox(activity)
            checkBox.id = i
            checkBox.text = tags[i]
            checkBox.setTextColor(Color.WHITE)
            checkBox.textSize = 16f


            checkBox.setPadding(20, 20, 20, 20) // Add padding
            // The listener captures the checkbox created in this pass, so reassigning the checkBox
            // field on the next pass does not change which box it updates.
            checkBox.setOnClickListener(CheckBoxClickListener(this, checkBox))
            checkBox.setButtonDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_check_box
                )
            ) // Set button drawable

            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )

            checkBoxes.add(checkBox)
            checkBoxGroup.addView(checkBox, params)

        }

        tagLayout.addView(checkBoxGroup)

        for (tag in userTags) {
            for (checkBox in checkBoxes) {
                if (tag == checkBox.text) {
                    // Setting isChecked in code does not fire the click listener, so the drawable
                    // and selectedTags are updated by hand here; a label repeated in userTags is
                    // added once per repeat.
                    checkBox.isChecked = true
                    checkBox.setButtonDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_checked_check_box
                        )
                    )
                    selectedTags.add(checkBox.text.toString())
                }
            }
        }


        for (i in subTags.indices) {
            val radioButton = RadioButton(activity)
            radioButton.id = i
            radioButton.text = subTags[i]
            radioButton.setTextColor(Color.WHITE)
            radioButton.setButtonDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_radio_button
                )
            ) // Set button drawable
            radioButton.setPadding(20, 20, 20, 20)
            radioButton.textSize = 16f

            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )

            radioButton.setOnClickListener(RadioClickListener(this, radioButton))

            radioGroup.addView(radioButton, params)
            radioButtons.add(radioButton)

        }

        subTagLayout.addView(radioGroup)

        for (tag in userTags) {
            for (radio in radioButtons) {
                if (tag == radio.text) {
                    // When several saved tags name groups, the last one in userTags becomes
                    // selectedGroup; every match also lands in selectedTags.
                    selectedGroup = tag
                    radio.isChecked = true
                    radio.setButtonDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_checked_radio_button
                        )
                    )
                    selectedTags.add(radio.text.toString())
                }
            }
        }

        doneButton.setOnClickListener {

            // This check runs before the group labels are stripped, so a saved group alone counts
            // as a selection: with userTags [Science] and no boxes ticked, Done sends just
            // [Science].
            if (selectedTags.isEmpty()) {
                Toast.makeText(activity, "Please select an exam.", Toast.LENGTH_SHORT).show()
            } else if (selectedGroup != null) {

                // The saved group is in selectedTags already; only the chosen one is sent.
                selectedTags.removeAll(subTags)
                // Worked through: with tags [Physics], subTags [Science, Arts] and userTags
                // [Physics, Science], picking Arts turns [Physics, Science] into [Physics] and
                // then [Physics, Arts]. removeAll also drops a checkbox label that is spelled the
                // same as a group.
                selectedTags.add(selectedGroup!!)
                notifyOnDismiss = false

                val request = ProfileApiRequest(
                    ProfileTags(
                        tags = selectedTags
                    )
                )

                callback?.onSubmit(request)
                dismiss()

            } else {
                Toast.makeText(activity, "Please select your group.", Toast.LENGTH_SHORT).show()
            }
        }

        // onDetach reports the close.
        back.setOnClickListener {
            dismiss()
        }

        return dialog
    }

    override fun onReady() {
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs after super.onDetach(), so onFinished reports true unless done was pressed with a group
     * chosen.
     */
    override fun onDetach() {
        super.onDetach()
        callback?.onFinished(notifyOnDismiss)
    }
}
