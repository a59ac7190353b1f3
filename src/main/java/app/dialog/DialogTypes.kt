package app.dialog

// Other names the dialog code uses for the app's own dialog classes.
typealias ChooserDialog = StyledDialog
typealias ActionDialog = BaseDialogFragment
typealias NotifyDialog = BaseDialogFragment
