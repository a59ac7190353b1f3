/*
 * When the user earns a reward, this reports it through the view model, then drops the used ad and
 * loads a new one.
 */
package app.exam.viewmodel

import com.sollazo.live_exam.screens.exam.ExamFragment
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class ExamAdDismissListener(private val fragment: ExamFragment) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(item: RewardItem?) {
        fragment.examViewModel.requestRewarded()
        fragment.rewardedAd = null
        fragment.loadRewardedAd()
    }
}
