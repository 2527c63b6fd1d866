// Stand-ins for the Ixrerex SDK core's sensor results and samples (the SDK core is not in the tree
// and not served), as the sensors in com/ixrerex/core/sensors build and read them.
package ixrerex.core

import android.hardware.SensorEvent
import com.ixrerex.core.sensors.BaseSensor
import com.ixrerex.core.sensors.SensorType

/** One capture's results: the first sensor's start time, the credential, the capture and each sensor's result. */
open class SensorResult(
    val initialTimestamp: Long = 0L,
    val credentialId: String? = null,
    val captureId: Int = 0,
    val results: List<SensorResult> = emptyList()
)

/** A sensor that records no samples. */
class BasicSensorResult(val type: SensorType) : SensorResult()

class SensorDataSeries(val name: String, val values: List<Number>)

/** A sensor's samples, one named series per value. */
class SensorDataMap(val type: SensorType, vararg val series: SensorDataSeries) : SensorResult()

data class SensorSample(val timeDelta: Long, val x: Float, val y: Float, val z: Float)

object SensorDefaults {
    val defaultValues: FloatArray get() = floatArrayOf(0f, 0f, 0f)
}

/** Hands each reading of a started sensor to it: the latest values, its sampling, and the event hook. */
class SensorEventListener(private val sensor: BaseSensor) : android.hardware.SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        sensor.latestData = event.values.copyOf()
        sensor.handleSensorEvent(event)
        sensor.eventCallback?.invoke(event)
    }

    override fun onAccuracyChanged(sensor: android.hardware.Sensor?, accuracy: Int) {}
}
