package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import app.util.composition.ActivityCompositionRoot
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {

    // stores the root of the composition graph
    private var mCompositionRoot: ActivityCompositionRoot? = null

    // getter
    val compositionRoot: ActivityCompositionRoot get() {
        // Built on the first call and reused afterwards, so one fragment instance always hands out
        // the same ActivityCompositionRoot.
        if (mCompositionRoot == null) {
            mCompositionRoot = ActivityCompositionRoot(
                    (requireActivity().application as MyApplication).mCompositionRoot,
                    requireActivity()
            )
        }
        return mCompositionRoot!!
    }

    @JvmField
    var stringListener: StringListener? = null
    var actionListener: ActionListener? = null
    @JvmField
    var signInListener: SignInListener? = null

    // dismiss listener
    var dismissListener: DismissListener? = null

    // function to set listener
    fun setStringListener(listener: StringListener) {
        stringListener = listener
    }

    fun setSignInListener(listener: SignInListener) {
        signInListener = listener
    }

    // sign in listener interface
    interface SignInListener {
        fun onSignedIn(response: UserSignInApiResponse)
    }

    interface StringListener {
        fun onResult(result: String)
    }

    interface ActionListener {
        fun onConfirm()
    }

    interface DismissListener {
        fun onDismiss()
    }

    // lifecycle functions
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Subclasses that override onResume must call super.onResume(), or onReady() never runs.
     */
    override fun onResume() {
        super.onResume()
        onReady()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // dismissListener is read 500 ms after this call, on the looper of the calling thread, so
        // whichever listener is set at that moment is the one notified.
        super.onDismiss(dialog)

        // notify the listener after the dialog has fully disappeared
        Handler().postDelayed({
            dismissListener?.onDismiss()
        }, 500)
    }

    /**
     * Runs at the end of onResume(); empty by default.
     */
    open fun onReady() {}

    override fun onDetach() {
        super.onDetach()
    }
}
