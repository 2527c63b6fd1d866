/*
 * Pins the exact signature that AccountProvider's generator produces for fixed inputs, using a
 * RemoteConfigUseCase stub that supplies a value only for the FreemiumHeader key.
 */
package providers

import androidx.test.core.app.ApplicationProvider
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountProviderTest {

    @Test
    fun freemiumSignatureIsHmacOfLowercasedPayloadUnderRemoteHeaderKey() = runBlocking {
        val config = object : RemoteConfigUseCase {
            // Every other key gets a blank string or 0L, so FreemiumHeader is the only config
            // value this test sets.
            override fun getStringValue(key: RemoteConfigKey) = if (key == RemoteConfigKey.FreemiumHeader) "secret" else ""
            override fun getLongValue(key: RemoteConfigKey) = 0L
        }
        val generator = AccountProvider.createAccount(config, ApplicationProvider.getApplicationContext())

        // The expected value is a hex string; changing any argument or the header value changes
        // it.
        assertEquals(
            "6ccfcaaaaed8d8c41f77cbbef9de50f620cd58cf011130bc56d00770c0bfd7ca",
            generator.createSignature("ABC123", "FP9", "Vendor"),
        )
    }
}
