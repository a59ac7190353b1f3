package app.exam.details

import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity

internal class ExamRewardAdListener(
    private val activity: ExamDetailsActivity
) : c.e.b.c.a.q_2 {
    /**
     * Requests the reward first, then clears rewardedAd and loads a fresh one.
     */
    override fun a(p1: c.e.b.c.a.g0.a) {
        activity.examViewModel.requestRewarded()
        activity.rewardedAd = null
        activity.loadRewardedAd()
    }
}
