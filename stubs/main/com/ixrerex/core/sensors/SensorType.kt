// Stand-in for the Ixrerex SDK core's sensor kinds (the SDK core is not in the tree and not
// served), each with the Android sensor it reads.
package com.ixrerex.core.sensors

import android.hardware.Sensor

enum class SensorType(val androidSensorType: Int) {
    ACCELEROMETER(Sensor.TYPE_ACCELEROMETER),
    GRAVITY(Sensor.TYPE_GRAVITY),
    GYROSCOPE(Sensor.TYPE_GYROSCOPE),
    LIGHT(Sensor.TYPE_LIGHT),
    LINEAR_ACCELEROMETER(Sensor.TYPE_LINEAR_ACCELERATION)
}
