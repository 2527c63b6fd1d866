/*
 * Accelerometer sensor that reports its samples as x, y and z series with millisecond offsets,
 * each value rounded to four decimals.
 */
package com.ixrerex.core.sensors

import ixrerex.core.SensorDataMap
import ixrerex.core.SensorDataSeries

import kotlin.math.roundToInt

class Accelerometer(config: SensorConfig): ListBaseSensor(SensorType.ACCELEROMETER, config) {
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
	 * Scale, round, unscale: 0.123456 becomes 1234.56, then 1235, then 0.1235.
	 */
	override fun roundDataValue(eventValue: Float): Float = (eventValue * 10000).roundToInt() / 10000f
}
