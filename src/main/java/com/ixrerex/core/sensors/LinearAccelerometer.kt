/*
 * Linear acceleration sensor built straight on BaseSensor, so its events are not stored.
 */
package com.ixrerex.core.sensors

class LinearAccelerometer(config: SensorConfig): BaseSensor(SensorType.LINEAR_ACCELEROMETER, config)
