package app.exam.viewmodel

import app.common.Event
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import com.sollazo.live_exam.screens.exam.ExamFragment
import j.q.r_2

class UserSignInObserver(private val fragment: ExamFragment) : r_2<UserSignInApiResponse> {
    override fun d(it: UserSignInApiResponse) {
        fragment.userViewModel.setUser(it)
        // The user is stored before this fresh Event fires, so observers read updated data.
        fragment.userViewModel.mutableRefresh.i(Event(Unit))
    }
}
