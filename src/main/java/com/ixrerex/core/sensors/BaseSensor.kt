/*
 * Base for the SDK's sensors: start looks up the Android sensor for its type and registers a
 * listener, and stop unregisters it and clears every handle. Subclasses override handleSensorEvent
 * and getResult to keep and report data, and the default getResult carries only the type.
 */
package com.ixrerex.core.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager

import com.ixrerex.commons.log.Log

import ixrerex.core.BasicSensorResult
import ixrerex.core.SensorEventListener
import ixrerex.core.SensorResult

abstract class BaseSensor(override val type: SensorType, val config: SensorConfig): SensorInterface {
	private var sensorManager: SensorManager? = null
	private var sensor: Sensor? = null
	private var sensorListener: SensorEventListener? = null

	override var initialTimestamp: Long = 0
	internal var eventCallback: ((SensorEvent) -> Unit)? = null

	/**
	 * Getter and setter both lock the instance, so readers and writers on different threads are
	 * serialized.
	 */
	@get:Synchronized @set:Synchronized
	override var latestData: FloatArray = config.defaultValue

	override fun setEventCallback(callback: (SensorEvent) -> Unit) {
		eventCallback = callback
	}

	open fun handleSensorEvent(event: SensorEvent?) {}

	override fun getResult(): SensorResult = BasicSensorResult(type)

	override fun resetAllData() {
		initialTimestamp = config.timeModel.getCurrentTime()
		latestData = floatArrayOf(0f,0f,0f)
	}

	override fun start(context: Context) {
		// Stopping first keeps a repeated start from leaving an earlier listener registered.
		stop()
		sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
		sensor = sensorManager?.getDefaultSensor(type.androidSensorType)
		if(sensor != null) {
			sensorListener = SensorEventListener(this)
			// captureDelay times 1000 is passed as both the sampling period and the maximum report
			// latency, in microseconds.
			sensorManager?.registerListener(
				sensorListener,
				sensor,
				config.captureDelay * 1000,
				config.captureDelay * 1000
			)
			Log.d("BaseSensor", "Sensor ${sensor?.name} started")
		} else {
			// Cleared so that a later stop has no listener to unregister.
			sensorManager = null
			Log.d("BaseSensor", "Sensor not available on this device")
		}
	}

	override fun stop() {
		val name = sensor?.name
		sensorManager?.unregisterListener(sensorListener)
		sensorManager = null
		sensorListener = null
		sensor = null
		Log.d("BaseSensor", "Sensor $name stopped")
	}
}
