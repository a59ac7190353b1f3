package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import app.util.composition.ActivityCompositionRoot
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import j.n.c.c_2

open class BaseDialogFragment : c_2() {

    // stores the root of the composition graph
    private var mCompositionRoot: ActivityCompositionRoot? = null

    // getter
    fun getCompositionRoot():ActivityCompositionRoot{
        // Built on the first call and reused afterwards, so one fragment instance always hands out
        // the same ActivityCompositionRoot.
        if (mCompositionRoot == null) {
            mCompositionRoot = ActivityCompositionRoot(
                    (r0().application as MyApplication).mCompositionRoot,
                    r0()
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
    override fun Q(context: Context) {
        super.Q(context)
    }

    /**
     * Subclasses that override Y must call super.Y(), or onReady() never runs.
     */
    override fun Y() {
        super.Y()
        onReady()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // dismissListener is read 500 ms after this call, on the looper of the calling thread, so
        // whichever listener is set at that moment is the one notified.
        if (!r0) D0(true, true)

        // notify the listener after the dialog has fully disappeared
        Handler().postDelayed({
            dismissListener?.onDismiss()
        }, 500)
    }

    /**
     * Runs at the end of Y(); empty by default.
     */
    open fun onReady() {}

    override fun Z() {
        super.Z()
        if (!t0 && !s0) {
            s0 = true
        }
    }
}
