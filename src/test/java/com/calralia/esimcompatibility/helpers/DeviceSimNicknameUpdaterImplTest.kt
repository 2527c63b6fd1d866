/*
 * Checks the failure results of DeviceSimNicknameUpdaterImpl.updateSimNickname, set up through
 * Robolectric's shadows of EuiccManager and SubscriptionManager. A disabled eUICC gives Disabled.
 * With it enabled, the ICCID is matched against the accessible subscriptions, and both a missing
 * match and a refused rename give Failure. runBlocking lets each test call the suspending method
 * directly.
 */
package com.calralia.esimcompatibility.helpers

import android.app.Application
import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.euicc.EuiccManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

@RunWith(RobolectricTestRunner::class)
class DeviceSimNicknameUpdaterImplTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val updater = DeviceSimNicknameUpdaterImpl(context)

    private fun euicc(enabled: Boolean) =
        shadowOf(context.getSystemService(EuiccManager::class.java)).setIsEnabled(enabled)

    @Test
    fun aDeviceWithoutEuiccReportsDisabled() = runBlocking {
        euicc(enabled = false)
        assertEquals(NicknameResult.Disabled, updater.updateSimNickname("8901", "Trip"))
    }

    @Test
    fun anIccidNoSubscriptionHoldsFails() = runBlocking {
        euicc(enabled = true)
        // The only subscription has ICCID "8902", so "8901" finds no match.
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setAccessibleSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(7).setIccId("8902").buildSubscriptionInfo()
        )
        assertEquals(NicknameResult.Failure, updater.updateSimNickname("8901", "Trip"))
    }

    @Test
    fun aRenameThePlatformRefusesFailsAndLeavesNoReceiver() = runBlocking {
        euicc(enabled = true)
        // This time the ICCID matches subscription 7, so the failure comes from the rename step.
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setAccessibleSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(7).setIccId("8901").buildSubscriptionInfo()
        )
        assertEquals(NicknameResult.Failure, updater.updateSimNickname("8901", "Café"))
        // The per-subscription action ends with the subscription id 7; after a failure, no
        // receiver may remain registered for it.
        assertTrue(shadowOf(context as Application).registeredReceivers.none {
            it.intentFilter.hasAction("com.calralia.esimcompatibility.UPDATE_NICKNAME_7")
        })
    }
}
