/*
 * When the logout task completes, opens the login activity and finishes the fragment's host
 * activity, without checking whether the task succeeded.
 */
package app.user.result

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.sollazo.live_exam.screens.user.UserFragment
import app.util.CoroutineUtils

class LogoutCompleteListener(private val fragment: UserFragment): OnCompleteListener<Void>{
    override fun onComplete(task: Task<Void>) {
        val context = fragment.binding.root.context
        CoroutineUtils.startLoginActivity(context)
        fragment.requireActivity().finish()
    }
}
