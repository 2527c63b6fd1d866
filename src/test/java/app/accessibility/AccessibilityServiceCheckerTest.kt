/*
 * Writes the secure enabled_accessibility_services setting through Robolectric and asks
 * AccessibilityServiceChecker whether accessibility is allowed. A null or empty setting is
 * allowed, and the talkBack service alone is allowed. Adding an unknown service makes it refused.
 */
package app.accessibility

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccessibilityServiceCheckerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val talkBack = "com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService"

    private fun allowedWith(services: String?): Boolean {
        // The setting lists component names joined by ':', so the refused case holds two services.
        Settings.Secure.putString(context.contentResolver, "enabled_accessibility_services", services)
        return AccessibilityServiceChecker(context).isAccessibilityAllowed()
    }

    @Test
    fun allowedWhenNothingIsEnabled() {
        assertTrue(allowedWith(null))
        assertTrue(allowedWith(""))
    }

    @Test
    fun allowedOnlyWhenEveryEnabledServiceIsKnown() {
        assertTrue(allowedWith(talkBack))
        assertFalse(allowedWith("$talkBack:com.evil/com.evil.Reader"))
    }
}
