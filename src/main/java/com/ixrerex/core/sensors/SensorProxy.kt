/*
 * Fans start, stop, reset and event wiring out to a fixed list of sensors that the constructor
 * lambda fills. collectResult gathers every sensor's result into one SensorResult in list order.
 * Each public method returns early when the list is empty.
 */
package com.ixrerex.core.sensors

import android.content.Context
import android.hardware.SensorEvent
import com.ixrerex.sdk.credentials.IxrerexCredential
import ixrerex.core.SensorResult

class SensorProxy(collectSensors: (sensors: MutableList<SensorInterface>) -> Unit) {
    /**
     * apply runs the caller's lambda on the new list, so the caller adds the sensors. No code here
     * changes the list afterwards.
     */
    private val sensors: ArrayList<SensorInterface> = ArrayList<SensorInterface>().apply(collectSensors)
    private var callback: ((event: SensorEvent) -> Unit)? = null

    fun collectResult(activeCredential: IxrerexCredential, captureId: Int): SensorResult? {
        if (sensors.isEmpty())
            return null
        // The timestamp comes from the first sensor. The results follow the order in which the
        // lambda added the sensors.
        return SensorResult(sensors.getOrNull(0)?.initialTimestamp ?: 0L, activeCredential.data.id, captureId, sensors.map { it.getResult() })
    }

    fun firstOrNull(type: SensorType): SensorInterface? {
        return sensors.firstOrNull { it.type == type }
    }

    fun reset() {
        if (sensors.isEmpty())
            return
        sensors.forEach { it.resetAllData() }
    }

    fun setCallback(sensorTypes: List<SensorType>, callback: (event: SensorEvent) -> Unit) {
        if (this.sensors.isEmpty())
            return
        // Sensors call dispatchEvent, which reads this field on each event. A later setCallback
        // therefore also redirects sensors wired earlier. Sensors whose types are not listed keep
        // whatever callback they already had.
        this.callback = callback
        this.sensors.forEach { sensor ->
            if (sensor.type in sensorTypes) {
                sensor.setEventCallback { dispatchEvent(it) }
            }
        }
    }

    private fun dispatchEvent(event: SensorEvent) {
        callback?.invoke(event)
    }

    fun start(context: Context) {
        if (sensors.isEmpty())
            return
        sensors.forEach { it.start(context) }
    }

    fun stop() {
        if (sensors.isEmpty())
            return
        sensors.forEach { it.stop() }
    }
}
