package app.dialog

/*** this class and the DialogChain work together to show "chained" dialogs: a sequence of dialogs that get
 * dismissed and shown one at a time  ***/
// dialog chain
class ChainedDismissListener
    /*** parameters to track dialog and the chain
     * chain = the parent chain that's in charge of showing the dialogs
     * index = the index of this dialog within the chain
     * The ChainedDismissListener needs to know these parameters because it triggers the chain
     * to show the next dialog in the chain. In order to do so, it needs to know where it lies within
     * the chain and the chain itself ***/
(private val chain: DialogChain, private val index: Int) :
    BaseDialogFragment.DismissListener {
    // Calls show on the dialog after this one; an IllegalStateException from that call clears the
    // list, so no later dialog in the chain is shown.
    override fun onDismiss() {
        try {
            chain.dialogs[index + 1].show(
                chain.fragmentManager,
                "chained dialog " + (index + 1)
            )
        } catch (ignored: IllegalStateException) {
            chain.dialogs.clear()
        }
    }
}
