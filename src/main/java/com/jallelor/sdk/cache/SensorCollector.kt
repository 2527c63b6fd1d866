/*
 * Turns incoming sensor events into readings kept in samples, and state changes into entries in
 * sink, each timed as an offset from startTime. Construction records an Initialized entry first.
 * Each getSnapshot call bundles the converted readings of four sensor kinds with the sink's events
 * under a rising sequence number. It then clears both stores, so the next snapshot holds only what
 * arrived after this one.
 */
package com.jallelor.sdk.cache

import com.jallelor.sdk.SampleConverter
import com.jallelor.sdk.floatflow.SensorEvent
import com.jallelor.sdk.utils.Clock2
import java.util.concurrent.atomic.AtomicInteger

class SensorCollector(
    private val startTime: Long,
    private val samples: SensorType,
    private val sink: EventSink
) : SensorData {

    /**
     * Starts at zero, so the first snapshot gets sequence 1 and each later one the next integer.
     */
    private val sequence = AtomicInteger()

    init {
        sink.add(wrapState(SensorData.State.Initialized))
    }

    private fun newEvent(state: SensorData.State) =
        SensorData.Entry(state, (Clock2.now() - startTime).toInt())

    private fun wrapState(state: SensorData.State) = newEvent(state)

    private fun emit(state: SensorData.State) = sink.add(wrapState(state))

    /**
     * Unlike state entries, readings take their offset from the event's own timestamp, not from
     * Clock2.
     */
    private fun buildSample(event: SensorEvent) = SensorData.Reading(
        event.sensorType(),
        event.values(),
        event.accuracy(),
        (event.timestamp() - startTime).toInt()
    )

    private fun convertSample(event: SensorEvent) = buildSample(event)

    private fun stop() {
        samples.clear()
        sink.clear()
    }

    private fun snapshot() = stop()

    override fun setState(state: SensorData.State) = emit(state)

    // Collected samples and events are cleared once the snapshot has been built.
    override fun getSnapshot() = SensorData.Snapshot(
        sequence.incrementAndGet(),
        startTime,
        samples.get(SensorType.Kind.LinearAcceleration)?.let { SampleConverter.convertSamples(it) },
        samples.get(SensorType.Kind.Accelerometer)?.let { SampleConverter.convertSamples(it) },
        samples.get(SensorType.Kind.RotationVector)?.let { SampleConverter.convertSamples(it) },
        samples.get(SensorType.Kind.Gyroscope)?.let { SampleConverter.convertSamples(it) },
        sink.events
    ).also { snapshot() }

    override fun onEvent(sensorEvent: SensorEvent) = samples.add(convertSample(sensorEvent))
}
