// Stand-in for the Ixrerex SDK core's sensor interface (the SDK core is not in the tree and not
// served): the members BaseSensor implements and SensorProxy calls.
package com.ixrerex.core.sensors

import android.content.Context
import android.hardware.SensorEvent
import ixrerex.core.SensorResult

interface SensorInterface {
    val type: SensorType
    var initialTimestamp: Long
    var latestData: FloatArray
    fun setEventCallback(callback: (SensorEvent) -> Unit)
    fun getResult(): SensorResult
    fun resetAllData()
    fun start(context: Context)
    fun stop()
}
