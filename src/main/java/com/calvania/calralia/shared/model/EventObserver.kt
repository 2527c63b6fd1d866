/*
 * Calls the callback at most once per Event, skipping events that are null, already handled or
 * hold null content.
 */
package com.calvania.calralia.shared.model

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent:(T) -> Unit) : Observer<Event<@UnsafeVariance T>?> {

    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent.invoke(it)
        }
    }
}
