/*
 * Shows an exam reward and, when the collect image is tapped, sends a form claim for that
 * transaction through the claim-bonus task. The task reports back through this dialog's listener
 * methods, which are registered only between onStart and onStop. A success passes the response to
 * signInListener. A failure passes the error text to stringListener, and a 403 also clears the
 * stored session and signs out of Google.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.ClaimBonusSendTask
import com.sollazo.live_exam.data.networking.response.ExamRewardTransaction
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import okhttp3.MultipartBody
import retrofit2.Call

class ClaimRewardDialog(private val transaction: ExamRewardTransaction
) : BaseDialogFragment(), ClaimBonusSendTask.Listener {
    private lateinit var mClaimBonusSendTask: ClaimBonusSendTask
    private lateinit var sharedPreferences: SharedPreferences
    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = StyledDialog(requireContext(), R.layout.dialog_reward_bonus_new_ui)
        val labelTitle = dialog.findViewById<TextView>(R.id.labelExamTitle)

            val reward = getString(R.string.labelRewardDetails)
            // The resource string is filled with the amount, the reward position and the reward
            // title, in that order.
            labelTitle.text = String.format(
                reward,
                transaction.amount,
                transaction.rewardExtra.position,
                transaction.rewardExtra.title
            )
            val collectBtn = dialog.findViewById<ImageView>(R.id.collectBtnId)
            mClaimBonusSendTask = compositionRoot.getClaimBonusSendTask()
            sharedPreferences = requireContext().getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE)
            collectBtn.setOnClickListener {
                // Each tap builds a fresh multipart form holding the category and the transaction
                // id, and sends it at once.
                val requestBodyBuilder = MultipartBody.Builder()
                    requestBodyBuilder.setType(MultipartBody.FORM)
                    requestBodyBuilder.addFormDataPart("category", "exam_reward")
                    requestBodyBuilder.addFormDataPart("transaction", "${transaction.id}")
                    val requestBody = requestBodyBuilder.build()
                mClaimBonusSendTask.sendClaimBonus(requestBody)
            }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // onCreateDialog runs before onStart, so the lateinit task is already set here. Pairing
        // this with the unregister in onStop keeps results from reaching a stopped dialog.
        mClaimBonusSendTask.registerListener(this)
    }

    override fun onStop() {
        super.onStop()
        mClaimBonusSendTask.unregisterListener(this)
    }

    override fun onClaimBonusSendFailure(
        call: Call<UserSignInApiResponse>,
        t: Throwable,
        statusCode: Int
    ) {
        // This runs before the status check, so the message is reported for every failure. A
        // throwable with no message gives the text "null".
        stringListener?.onResult(t.message.toString())
        // Forbidden: sign out of Google and drop the stored auth token
        if (statusCode == 403) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
            val signInClient = GoogleSignIn.getClient(requireContext(), gso)
            sharedPreferences.edit().putString("AUTH_TOKEN", null).apply()
            compositionRoot.getUserSession().setUserId(-1)
            signInClient.signOut().addOnCompleteListener(SignOutCompleteListener(this))
        }
    }

    override fun onClaimBonusSendResponse(response: UserSignInApiResponse?) {
        signInListener?.onSignedIn(response!!)
        Log.e("xyz", "Daily claimBonus Succeed: ${response?.billing_profile?.coins}")
    }
}
