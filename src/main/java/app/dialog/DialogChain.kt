package app.dialog

import androidx.fragment.app.FragmentManager

/**
 * Dialogs are kept in insertion order; addDialog returns this so that calls can be chained.
 */
class DialogChain(val fragmentManager: FragmentManager) {

    // a list of all dialogs
    val dialogs: ArrayList<BaseDialogFragment>

    // constructor
    init {
        this.dialogs = ArrayList<BaseDialogFragment>()
    }

    /***
     * Add a dialog to the chain, and the dialog is added at the end of the existing chain.
     */
    fun addDialog(dialog: BaseDialogFragment): DialogChain {
        dialogs.add(dialog)
        return this
    }


}
