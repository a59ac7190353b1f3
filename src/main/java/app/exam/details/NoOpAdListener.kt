package app.exam.details

/**
 * A stateless singleton, so one shared instance serves every caller.
 */
object NoOpAdListener : com.google.android.gms.ads.OnUserEarnedRewardListener {
    // The reward is ignored here.
    override fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem) {
    }
}
