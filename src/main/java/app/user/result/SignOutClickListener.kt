/*
 * Clicking sign out posts a one-time navigation Event to the fragment's user view model, for that
 * Event's observer to handle.
 */
package app.user.result

import android.view.View
import app.Event
import com.sollazo.live_exam.screens.user.UserFragment

class SignOutClickListener(private val fragment: UserFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.userViewModel.mutableNavigation.value = Event(Unit)
    }
}
