/*
 * Checks SensorProxy capturing accelerometer and gyroscope samples through Robolectric's sensor
 * manager. The proxy's builder adds one sensor of each type from DefaultSensorFactory. Both share
 * a config whose clock reads the test's mutable now and whose capture delay is 20 ms. start
 * registers listeners for the sensors the device has, send advances the clock and delivers an
 * event, collectResult builds the capture, and reset starts a new capture at the config's time.
 */
package com.ixrerex.core.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.ixrerex.core.models.TimeModel
import com.ixrerex.sdk.credentials.IxrerexCredential
import ixrerex.core.SensorDataMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class SensorProxyTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    private val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
    /**
     * The config's clock. Changing it before reset moves the new capture's initial timestamp.
     */
    private var now = 1_000L
    private val config = SensorConfig(object : TimeModel { override fun getCurrentTime() = now }, captureDelay = 20)
    private val proxy = SensorProxy {
        it.add(DefaultSensorFactory().getSensor(SensorType.ACCELEROMETER, config))
        it.add(DefaultSensorFactory().getSensor(SensorType.GYROSCOPE, config))
    }

    /**
     * The sleep before each event spaces the events out, and the expected offsets are built from
     * that spacing.
     */
    private fun send(sensor: Sensor, afterMs: Long, vararg values: Float) {
        // SystemClock.sleep advances Robolectric's clock rather than blocking.
        SystemClock.sleep(afterMs)
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor)
    }

    /**
     * Turns one sensor's result into a map from series name to its values, for a whole-map
     * comparison.
     */
    private fun series(result: Any) = (result as SensorDataMap).series.associate { it.name to it.values }

    @Test
    fun aCaptureKeepsEachSensorsSamplesAtTheCaptureIntervalRounded() {
        shadowOf(sensorManager).addSensor(accelerometer)
        shadowOf(sensorManager).addSensor(gyroscope)
        proxy.start(context)

        // Samples closer than 90% of the 20 ms capture delay to the last kept one are dropped.
        send(accelerometer, 10, 1f, 1f, 1f)
        // Worked through with the 18 ms threshold (90% of 20): the first sample at 10 ms is too
        // close to the start and is dropped. This one, at 20 ms, is kept with offset 20.
        send(accelerometer, 10, 1.234567f, -0.98761f, 9.81f)
        // At 37 ms this sample is 17 ms after the kept one, under 18, so it is dropped.
        send(accelerometer, 17, 5f, 5f, 5f)
        // At 38 ms it is 18 ms after the kept sample, so it is kept with offset 18. Its x of
        // 0.00004 rounds to 0.
        send(accelerometer, 1, 0.00004f, 2f, 3f)
        // The gyroscope's first sample also arrives at 38 ms, so its offset, counted from the
        // start, is 38.
        send(gyroscope, 0, 0.12345f, 0.5f, -0.0004f)

        val result = proxy.collectResult(IxrerexCredential(IxrerexCredential.Data("credential-1")), 7)!!
        assertEquals("credential-1", result.credentialId)
        assertEquals(7, result.captureId)
        val (acc, gyro) = result.results.map(::series)
        // Accelerometer values round to four decimals: 1.234567 becomes 1.2346 and -0.98761
        // becomes -0.9876.
        assertEquals(mapOf(
            "timestampOffsetMs" to listOf(20L, 18L),
            "x" to listOf(1.2346f, 0f),
            "y" to listOf(-0.9876f, 2f),
            "z" to listOf(9.81f, 3f),
        ), acc)
        // The gyroscope keeps three decimals, under its angle names.
        assertEquals(mapOf(
            "timestampOffsetMs" to listOf(38L),
            "beta" to listOf(0.123f),
            "gamma" to listOf(0.5f),
            "alpha" to listOf(0f),
        ), gyro)

        proxy.stop()
        // stop has to unregister every listener that start registered.
        assertTrue(shadowOf(sensorManager).listeners.isEmpty())
    }

    @Test
    fun aResetStartsANewCaptureAndMissingSensorsGiveNoSamples() {
        // A proxy built with no sensors and never started answers null instead of a result.
        assertNull(SensorProxy {}.collectResult(IxrerexCredential(IxrerexCredential.Data("c")), 1))

        shadowOf(sensorManager).addSensor(accelerometer)
        proxy.start(context)
        // This device has no gyroscope: only the accelerometer listens.
        assertEquals(1, shadowOf(sensorManager).listeners.size)
        send(accelerometer, 20, 1f, 2f, 3f)

        // reset takes its initial timestamp from the config clock, which reads 5000 from here on.
        now = 5_000L
        proxy.reset()
        val result = proxy.collectResult(IxrerexCredential(IxrerexCredential.Data("c")), 2)!!
        assertEquals(5_000L, result.initialTimestamp)
        // The accelerometer sample sent before reset is gone and the gyroscope never listened, so
        // every series is empty.
        assertTrue(result.results.map(::series).all { s -> s.values.all { it.isEmpty() } })
    }
}
