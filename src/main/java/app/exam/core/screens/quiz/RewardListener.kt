package app.exam.core.screens.quiz

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

// show() needs a reward listener; the quiz gives no reward.
object RewardListener : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(item: RewardItem) {
    }
}
