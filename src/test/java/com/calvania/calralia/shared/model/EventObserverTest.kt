/*
 * Checks that EventObserver hands an event's content to its handler only the first time it sees
 * it, and never calls the handler for null.
 */
package com.calvania.calralia.shared.model

import org.junit.Assert.assertEquals
import org.junit.Test

class EventObserverTest {
    @Test
    fun deliversEachEventOnceAndSkipsNull() {
        val seen = mutableListOf<String>()
        val observer = EventObserver<String> { seen.add(it) }
        val event = Event("paid")
        observer.onChanged(event)
        observer.onChanged(event)
        observer.onChanged(null)
        assertEquals(listOf("paid"), seen)
    }
}
