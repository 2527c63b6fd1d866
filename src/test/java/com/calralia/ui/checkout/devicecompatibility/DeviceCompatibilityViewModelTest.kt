/*
 * Runs DeviceCompatibilityViewModel against a shadowed EuiccManager and a remote configuration
 * that answers only the detection style key. It then reads which of the model's two results got a
 * value. The hardware style follows the eSIM manager, while the no style and an empty one let the
 * device through either way.
 */
package com.calralia.ui.checkout.devicecompatibility

import stubs.client
import android.content.Context
import android.os.Looper
import android.telephony.euicc.EuiccManager
import androidx.test.core.app.ApplicationProvider
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import euicc.EuiccSupportChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// Before checkout the device is checked for eSIM support, the way the remote configuration says.
@RunWith(RobolectricTestRunner::class)
class DeviceCompatibilityViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A stub backend is started for each test instance and closed after the test.
     */
    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    /**
     * Returns whether the available result and the not-available result are set. Each call builds
     * a new model, so an earlier call in the same test does not carry over.
     */
    private fun check(style: String, euiccEnabled: Boolean): Pair<Boolean, Boolean> {
        shadowOf(context.getSystemService(EuiccManager::class.java)).setIsEnabled(euiccEnabled)
        val config = object : RemoteConfigUseCase {
            // Every other key reads as empty and every long as 0.
            override fun getStringValue(key: RemoteConfigKey) =
                if (key == RemoteConfigKey.DeviceCompatibilityDetectionStyle) style else ""
            override fun getLongValue(key: RemoteConfigKey) = 0L
        }
        val model = DeviceCompatibilityViewModel(
            EuiccSupportChecker(context), config,
            stub.client(),
        )
        model.checkDeviceCompatibility("Pixel 8")
        // Idling the main looper lets the check finish before its results are read.
        shadowOf(Looper.getMainLooper()).idle()
        return (model.availableResult.value != null) to (model.notAvailableResult.value != null)
    }

    @Test
    fun theHardwareCheckAsksTheEuiccManager() {
        assertEquals(true to false, check("hardware", euiccEnabled = true))
        assertEquals(false to true, check("hardware", euiccEnabled = false))
    }

    @Test
    fun noCheckOrAnUnknownStyleLetsTheDeviceThrough() {
        // The eSIM manager is disabled here, so a pass can only come from the style.
        assertEquals(true to false, check("no", euiccEnabled = false))
        assertEquals(true to false, check("", euiccEnabled = false))
    }
}
