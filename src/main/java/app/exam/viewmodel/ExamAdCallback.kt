package app.exam.viewmodel

import com.sollazo.live_exam.screens.exam.ExamFragment
import c.e.b.c.a.a
import c.e.b.c.a.l_2

/**
 * All three callbacks discard the current ad and load a new one.
 */
class ExamAdCallback(private val fragment: ExamFragment) : l_2() {
    override fun a() {
        fragment.rewardedAd = null
        fragment.loadRewardedAd()
    }

    override fun b(error: a?) {
        fragment.rewardedAd = null
        fragment.loadRewardedAd()
    }

    override fun c() {
        fragment.rewardedAd = null
        fragment.loadRewardedAd()
    }
}
