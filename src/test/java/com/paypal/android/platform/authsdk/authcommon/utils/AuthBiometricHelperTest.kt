/*
 * Checks that getBindSchemeAvailable lists the biometric schemes as a comma-separated string, and
 * that once the keyguard reports a secure device, it puts the crypto scheme in front of them.
 */
package com.paypal.android.platform.authsdk.authcommon.utils

import android.app.KeyguardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthBiometricHelperTest {

    @Test
    fun aLockedDeviceAddsTheCryptoSchemeToTheBiometricOnes() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Robolectric's device has strong biometrics and no lock.
        assertEquals("biometric:fingerprint,biometric:deviceauth", getBindSchemeAvailable(context))
        // The keyguard's secure flag is the only thing that changes between the two calls.
        shadowOf(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(true)
        assertEquals("crypto:kmli,biometric:fingerprint,biometric:deviceauth", getBindSchemeAvailable(context))
    }
}
