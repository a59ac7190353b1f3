package app.screens.category

import androidx.lifecycle.Observer
import app.Event

// Holds no screen, so an error is only taken as handled; the list keeps what it showed.
object CategoryErrorObserver : Observer<Event<Int>> {
    override fun onChanged(event: Event<Int>) {
        event.getContentIfNotHandled()
    }
}
