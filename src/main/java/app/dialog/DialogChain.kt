package app.dialog

import j.n.c.r_2

/**
 * Dialogs are kept in insertion order; addDialog returns this so that calls can be chained.
 */
class DialogChain(val fragmentManager: r_2) {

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
