/*
 * When the user earns a reward, it notifies the screen's view model through requestRewarded, then
 * drops the used ad and starts loading another.
 */
package app.exam.details

import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity

internal class ExamRewardAdListener(
    private val activity: ExamDetailsActivity
) : com.google.android.gms.ads.OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem) {
        activity.examViewModel.requestRewarded()
        activity.rewardedAd = null
        activity.loadRewardedAd()
    }
}
