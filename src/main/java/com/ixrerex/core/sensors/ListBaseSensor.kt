/*
 * Collects three-axis readings as samples spaced by elapsed time and turns them into a data map on
 * request. Events arrive through handleSensorEvent, start and resetAllData set the reference time,
 * and subclasses supply the series names and the rounding through createDataMap and
 * roundDataValue.
 */
package com.ixrerex.core.sensors

import android.content.Context
import android.hardware.SensorEvent
import android.os.SystemClock

import ixrerex.core.SensorDataMap
import ixrerex.core.SensorResult
import ixrerex.core.SensorSample

abstract class ListBaseSensor(type: SensorType, config: SensorConfig) : BaseSensor(type, config) {
	private var lastTimestamp: Long = 0
	/**
	 * With a captureDelay of 20 this is 18, so an event 17 ms after the last kept one is dropped
	 * and one at 19 is stored.
	 */
	private val minSampleInterval: Double = config.captureDelay * 0.9 // ms between samples
	private val samples = ArrayList<SensorSample>()

	override fun handleSensorEvent(event: SensorEvent?) {
		val currentTimeMs = SystemClock.elapsedRealtime()

		// First event sets the reference timestamp
		if(lastTimestamp == 0L) {
			lastTimestamp = currentTimeMs
		}

		// Deltas are measured from the previous kept sample, not from the start, and use arrival
		// time rather than the event's own timestamp.
		val timeDeltaMs = currentTimeMs - lastTimestamp
		if (timeDeltaMs >= minSampleInterval) {
			// A null event still yields a sample of zeros.
			samples.add(SensorSample(
				timeDeltaMs,
				event?.values?.get(0) ?: 0f,
				event?.values?.get(1) ?: 0f,
				event?.values?.get(2) ?: 0f
			))
			lastTimestamp = currentTimeMs
		}
	}

	@Synchronized
	override fun getResult(): SensorResult {
		val timestamps = ArrayList<Long>()
		val sensorValues0 = ArrayList<Float>() // x, beta
		val sensorValues1 = ArrayList<Float>() // y, gamma
		val sensorValues2 = ArrayList<Float>() // z, alpha

		samples.forEach { sample ->
			timestamps.add(sample.timeDelta)
			sensorValues0.add(roundDataValue(sample.x))
			sensorValues1.add(roundDataValue(sample.y))
			sensorValues2.add(roundDataValue(sample.z))
		}

		return createDataMap(timestamps, sensorValues0, sensorValues1, sensorValues2)
	}

	override fun resetAllData() {
		super.resetAllData()
		samples.removeAll { true }
		lastTimestamp = SystemClock.elapsedRealtime()
	}

	override fun start(context: Context) {
		lastTimestamp = SystemClock.elapsedRealtime()
		super.start(context)
	}

	abstract fun createDataMap(
		timeDeltas: List<Long>,
		sensorValues0: List<Float>,
		sensorValues1: List<Float>,
		sensorValues2: List<Float>
	): SensorDataMap

	abstract fun roundDataValue(eventValue: Float): Float
}
