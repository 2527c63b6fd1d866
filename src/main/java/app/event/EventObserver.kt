/*
 * Adapts Event to a LiveData Observer: each change reaches the callback only on first handling,
 * skipping null events and null content.
 */
package app.event

import androidx.lifecycle.Observer

class EventObserver(
    private val onEventUnhandledContent: (Any) -> Unit
) : Observer<Event?> {

    fun handleEvent(event: Event?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }

    override fun onChanged(event: Event?) {
        handleEvent(event)
    }
}
