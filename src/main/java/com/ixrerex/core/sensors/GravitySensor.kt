/*
 * Gravity sensor that reports samples as x, y and z series with millisecond offsets, each value
 * rounded to four decimals.
 */
package com.ixrerex.core.sensors

import ixrerex.core.SensorDataMap
import ixrerex.core.SensorDataSeries

import kotlin.math.roundToInt

class GravitySensor(config: SensorConfig): ListBaseSensor(SensorType.GRAVITY, config) {
	override fun createDataMap(
		timeDeltas: List<Long>,
		sensorValues0: List<Float>,
		sensorValues1: List<Float>,
		sensorValues2: List<Float>
	) = SensorDataMap(
		type,
		SensorDataSeries("timestampOffsetMs", timeDeltas),
		SensorDataSeries("x", sensorValues0),
		SensorDataSeries("y", sensorValues1),
		SensorDataSeries("z", sensorValues2)
	)

	/**
	 * For example, 9.80661 becomes 98066.1, rounds to 98066 and returns 9.8066.
	 */
	override fun roundDataValue(eventValue: Float): Float = (eventValue * 10000).roundToInt() / 10000f
}
