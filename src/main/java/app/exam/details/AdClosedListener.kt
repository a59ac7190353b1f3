package app.exam.details

import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity

/**
 * All three callbacks do the same work: they drop rewardedAd and load a new one.
 */
class AdClosedListener(
    private val activity: ExamDetailsActivity
) : c.e.b.c.a.l_2() {
    override fun a() {
        activity.rewardedAd = null
        activity.loadRewardedAd()
    }

    override fun b(p1: c.e.b.c.a.a) {
        activity.rewardedAd = null
        activity.loadRewardedAd()
    }

    override fun c() {
        activity.rewardedAd = null
        activity.loadRewardedAd()
    }
}
