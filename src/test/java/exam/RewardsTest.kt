package exam

import android.view.View
import android.widget.TextView
import backend.buyAndBuild
import backend.dialog
import backend.seed
import backend.signIn
import backend.startHome
import backend.submitQuiz
import backend.user
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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

        // Home lists the user's unclaimed reward in a claim dialog; collecting it adds the coins.
        val home = startHome()
        waitFor { home.dialog("chained dialog 0")?.dialog?.isShowing == true }
        val dialog = home.dialog("chained dialog 0")!!.dialog!!
        assertEquals("You won 100 coins for position 1 in Admission Mock Test 1.",
            dialog.findViewById<TextView>(R.id.labelExamTitle).text.toString())
        val coins = home.findViewById<TextView>(R.id.labelCoins)
        val before = user().coins
        dialog.findViewById<View>(R.id.collectBtnId).performClick()
        waitFor { coins.text.toString() == "Coins: ${before + 100}" }
    }
}
