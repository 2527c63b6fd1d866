/*
 * Builds a new sensor object for a given type; the when covers every SensorType, so it never
 * returns null.
 */
package com.ixrerex.core.sensors

class DefaultSensorFactory: SensorFactoryInterface {
	override fun getSensor(type: SensorType, config: SensorConfig): BaseSensor = when(type) {
		SensorType.ACCELEROMETER -> Accelerometer(config)
		SensorType.GRAVITY -> GravitySensor(config)
		SensorType.GYROSCOPE -> Gyroscope(config)
		SensorType.LIGHT -> LightSensor(config)
		SensorType.LINEAR_ACCELEROMETER -> LinearAccelerometer(config)
	}
}
