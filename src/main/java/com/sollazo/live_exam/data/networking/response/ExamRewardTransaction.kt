package com.sollazo.live_exam.data.networking.response

/**
 * An exam reward to claim: amount in coins for the position reached in the titled exam.
 */
data class ExamRewardTransaction(
    val id: Int = 0,
    val amount: Int = 0,
    val rewardExtra: RewardExtra = RewardExtra()
)

data class RewardExtra(val position: Int = 0, val title: String = "")
