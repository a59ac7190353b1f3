package app.exam.viewmodel

import com.sollazo.live_exam.screens.exam.ExamFragment
import c.e.b.c.a.g0.a
import c.e.b.c.a.q_2

class ExamAdDismissListener(private val fragment: ExamFragment) : q_2 {
    override fun a(item: a?) {
        fragment.examViewModel.requestRewarded()
        // Drop the consumed ad reference before requesting a replacement.
        fragment.rewardedAd = null
        fragment.loadRewardedAd()
    }
}
