/*
 * Gyroscope sensor whose three axes are reported as beta, gamma and alpha, in that order, rounded
 * to three decimals.
 */
package com.ixrerex.core.sensors

import ixrerex.core.SensorDataMap
import ixrerex.core.SensorDataSeries

import kotlin.math.roundToInt

class Gyroscope(config: SensorConfig): ListBaseSensor(SensorType.GYROSCOPE, config) {
	override fun createDataMap(
		timeDeltas: List<Long>,
		sensorValues0: List<Float>,
		sensorValues1: List<Float>,
		sensorValues2: List<Float>
	) = SensorDataMap(
		type,
		SensorDataSeries("timestampOffsetMs", timeDeltas),
		SensorDataSeries("beta", sensorValues0),
		SensorDataSeries("gamma", sensorValues1),
		SensorDataSeries("alpha", sensorValues2)
	)

	/**
	 * One decimal fewer than the other sensors: 0.12345 becomes 123.45, then 123, then 0.123.
	 */
	override fun roundDataValue(eventValue: Float): Float = (eventValue * 1000).roundToInt() / 1000f
}
