/*
 * Checks that the pinning supplier reads the feature flag and the remote hash on each call: with
 * the flag off it gives no pin, and with it on it pins the current hash prefixed with sha256/.
 */
package app.security.pinning

import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import com.calralia.sdk.model.CertificatePin
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class CertificatePinningFactoryTest {

    private var enabled = false
    private var hash = "abc"
    private val flags = FeatureFlagChecker { it == FeatureFlag.CertificatePinning && enabled }
    private val remoteConfig = object : RemoteConfigUseCase {
        override fun getStringValue(key: RemoteConfigKey): String =
            if (key == RemoteConfigKey.CertificatePinningHash) hash else ""
        override fun getLongValue(key: RemoteConfigKey): Long = 0
    }

    @Test
    fun pinsTheRemoteHashOnlyWhileTheFlagIsOn() {
        // The supplier is built before the flag and hash change, so the second call shows that
        // both values are read when it is called, not when it is created.
        val supplier = createPinningProvider(flags, remoteConfig)
        assertEquals(CertificatePin.None, supplier())

        enabled = true
        hash = "xyz"
        val pin = supplier() as CertificatePin.Pinned
        assertArrayEquals(arrayOf("sha256/xyz"), pin.pins)
    }
}
