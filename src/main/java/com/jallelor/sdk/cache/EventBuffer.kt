package com.jallelor.sdk.cache

import com.jallelor.sdk.SampleConverter

class EventBuffer : EventSink {

    private val buffer = mutableListOf<SensorData.Entry>()
    /**
     * Starts at state None with offset zero, so a first entry in state None is dropped as a
     * repeat.
     */
    private var lastEvent: SensorData.Entry = SensorData.Entry(SensorData.State.None, 0)

    // With nothing recorded yet, the last known entry stands in for the history.
    private fun snapshotEvents(): List<SensorData.Entry> =
        if (buffer.isEmpty()) listOf(lastEvent) else SampleConverter.copyOf(buffer)

    private fun addEvent(entry: SensorData.Entry) {
        // An entry repeating the current state is not recorded again.
        if (entry.state == lastEvent.state)
            return

        lastEvent = entry
        buffer += entry
    }

    override fun add(entry: SensorData.Entry) = addEvent(entry)

    override val events: List<SensorData.Entry>
        get() = snapshotEvents()

    /**
     * Only the recorded list is emptied; the last entry is kept, so later reads return it alone
     * and a repeat of its state stays suppressed.
     */
    override fun clear() = buffer.clear()
}
