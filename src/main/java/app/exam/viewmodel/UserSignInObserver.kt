/*
 * For each response it receives, this stores the response as the user in the user view model, then
 * posts an Event to the refresh LiveData so observers can react.
 */
package app.exam.viewmodel

import app.Event
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import com.sollazo.live_exam.screens.exam.ExamFragment
import androidx.lifecycle.Observer

class UserSignInObserver(private val fragment: ExamFragment) : Observer<UserSignInApiResponse> {
    override fun onChanged(user: UserSignInApiResponse) {
        fragment.userViewModel.setUser(user)
        fragment.userViewModel.mutableRefresh.postValue(Event(Unit))
    }
}
