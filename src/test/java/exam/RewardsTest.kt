package exam

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialog.BaseDialogFragment
import app.dialog.ClaimRewardDialog
import backend.app
import backend.buyAndBuild
import backend.component
import backend.seed
import backend.signIn
import backend.submitQuiz
import backend.waitFor
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.networking.ApiConfig
import com.sollazo.live_exam.data.networking.response.ExamRewardTransaction
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// J19: the reward of an ended exam the user won is claimed, and the coins rise.
@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    @Test
    fun examRewardIsClaimed() {
        // Exam 4 (no other takers, rewards 100/50/25) ends 15 s after the server starts.
        val end = System.currentTimeMillis() + 16_000
        signIn(seed { s -> s.getAsJsonArray("exams").map { it.asJsonObject }.first { it["id"].asInt == 4 }.addProperty("ends_in_minutes", 0.25) })
        buyAndBuild(4)
        submitQuiz(4, listOf(0, 0))
        Thread.sleep(maxOf(0, end - System.currentTimeMillis()))

        // The reward as the server lists it with the user.
        val client = OkHttpClient.Builder().addInterceptor(component.networkInterceptor.get()).build()
        val body = client.newCall(Request.Builder().url(ApiConfig.baseUrl + "accounts/v1/user-info/?update_date=").build()).execute().body!!.string()
        val reward = JsonParser.parseString(body).asJsonObject.getAsJsonArray("reward_transactions")[0]
        val transaction = Gson().fromJson(reward, ExamRewardTransaction::class.java)

        val intent = Intent(app, ExamDetailsActivity::class.java).putExtra("exam_id", "4")
        val activity = Robolectric.buildActivity(ExamDetailsActivity::class.java, intent).setup().get()
        var coins = -1
        val dialog = ClaimRewardDialog(transaction)
        dialog.setSignInListener(object : BaseDialogFragment.SignInListener {
            override fun onSignedIn(response: UserSignInApiResponse) {
                coins = response.billing_profile.coins
            }
        })
        dialog.show(activity.supportFragmentManager, "REWARD")
        waitFor { dialog.dialog != null }
        assertEquals("You won 100 coins for position 1 in Admission Mock Test 1.",
            dialog.dialog!!.findViewById<TextView>(R.id.labelExamTitle).text.toString())
        dialog.dialog!!.findViewById<View>(R.id.collectBtnId).performClick()
        waitFor { coins != -1 }
        assertEquals(100, coins)
    }
}
