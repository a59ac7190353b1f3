package app.dialog

import app.util.CoroutineUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ContextNotifyListener<TResult> constructor(private val dialog: BaseDialogFragment) :
    OnCompleteListener<Void> {
    /**
     * Runs on success and failure alike; nothing happens when dialog.activity is null.
     */
    override fun onComplete(task: Task<Void>) {
        dialog.activity?.let {
            CoroutineUtils.onTaskComplete(it)
        }
    }
}
