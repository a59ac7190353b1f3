package app.result.ui

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * show() requires a reward listener, and the reward is ignored here.
 */
object NoOpInitListener : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(item: RewardItem) {
        // The earned reward is not used.
    }
}
