/*
 * Checks how AnalyticsManager dispatches events to registered providers, and how the Firebase and
 * CleverTap providers name and encode those events. The provider list sits on AnalyticsManager
 * itself, not on an instance. That is why cleverTap, registered through a second manager, still
 * receives an event logged through the first, and why the list is cleared after each test. The
 * methods that build event names and parameters are private, so nameOf and paramsOf call them by
 * reflection.
 */
package com.calvania.calralia.util.events

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.calvania.calralia.util.events.providers.AnalyticProviders
import com.calvania.calralia.util.events.providers.CleverTapAnalyticsProvider
import com.calvania.calralia.util.events.providers.FirebaseAnalyticsProvider
import com.calvania.calralia.util.events.providers.IProviderType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatchTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Records each event it receives under a chosen provider identifier, so dispatch can be
     * checked without calling any vendor.
     */
    private class Recorder(private val id: AnalyticProviders) : IProviderType {
        val logged = mutableListOf<CalraliaEvents>()
        override fun log(events: CalraliaEvents) {
            logged += events
        }
        override fun getProviderIdentifier() = id
    }

    /**
     * Registrations stay in the shared list between tests. Clearing the list stops one test's
     * providers from receiving another test's events and keeps the size check below exact.
     */
    @After
    fun clearProviders() = AnalyticsManager.providers.clear()

    @Test
    fun eachEventReachesOneProviderOfEachKind() {
        val firebase = Recorder(AnalyticProviders.FIREBASE)
        // This second FIREBASE recorder is expected to stay empty: each event reaches one provider
        // per identifier, the one registered first.
        val secondFirebase = Recorder(AnalyticProviders.FIREBASE)
        val cleverTap = Recorder(AnalyticProviders.CLEVERTAP)
        val manager = AnalyticsManager()
        manager.register(firebase)
        manager.register(secondFirebase)
        // cleverTap is registered through a separate manager instance, yet it still receives the
        // event logged through manager.
        AnalyticsManager().register(cleverTap)

        manager.log(CalraliaEvents.EsimdetailScreenViewed)

        assertEquals(listOf(CalraliaEvents.EsimdetailScreenViewed), firebase.logged)
        assertEquals(listOf(CalraliaEvents.EsimdetailScreenViewed), cleverTap.logged)
        assertEquals(emptyList<CalraliaEvents>(), secondFirebase.logged)
    }

    @Test
    fun helperRegistersBothVendorProvidersOnceHoweverOftenCalled() {
        val helper = AnalyticsHelper(
            AnalyticsManager(), CleverTapAnalyticsProvider(context), FirebaseAnalyticsProvider(context),
        )
        helper.initAnalyticsManager()
        // A second call must not add duplicates, so the list still holds exactly two providers.
        helper.initAnalyticsManager()

        assertEquals(
            setOf(AnalyticProviders.CLEVERTAP, AnalyticProviders.FIREBASE),
            AnalyticsManager.providers.map { it.getProviderIdentifier() }.toSet(),
        )
        assertEquals(2, AnalyticsManager.providers.size)
    }

    /**
     * getDeclaredMethod finds only methods declared on the provider's own class, and isAccessible
     * allows a private one to be invoked.
     */
    private fun nameOf(provider: Any, event: CalraliaEvents): String? =
        provider.javaClass.getDeclaredMethod("getEventName", CalraliaEvents::class.java)
            .apply { isAccessible = true }.invoke(provider, event) as String?

    private fun paramsOf(provider: Any, event: CalraliaEvents): Any =
        provider.javaClass.getDeclaredMethod("getEventParameter", CalraliaEvents::class.java)
            .apply { isAccessible = true }.invoke(provider, event)

    @Test
    fun bothProvidersSendTheSameNamesButEncodeMissingValuesDifferently() {
        val firebase = FirebaseAnalyticsProvider(context)
        val cleverTap = CleverTapAnalyticsProvider(context)
        // The null fields in this event show how each provider encodes a missing value.
        val usage = CalraliaEvents.EsimDataUsage(7, "data", null, null, 1024, null)

        for (event in listOf(usage, CalraliaEvents.InstallationCopyApnTapped("qr"))) {
            assertEquals(nameOf(firebase, event), nameOf(cleverTap, event))
        }
        assertEquals("esim_data_usage", nameOf(firebase, usage))

        val bundle = paramsOf(firebase, usage) as Bundle
        // The defaults -1 and true passed to the getters would show through if the keys were
        // missing. Getting 0 and false back shows that Firebase writes missing values as zero and
        // false.
        assertEquals(0, bundle.getInt("used_data", -1))
        assertEquals(false, bundle.getBoolean("is_unlimited", true))
        val map = paramsOf(cleverTap, usage) as Map<*, *>
        // CleverTap keeps the key and stores null as its value.
        assertEquals(true, map.containsKey("used_data"))
        assertNull(map["used_data"])
        assertEquals(1024, map["total_data"])

        val declined = CalraliaEvents.DoubleChargeWarningViewed(false)
        // Firebase turns false into "decline", and CleverTap turns true into "accept".
        assertEquals("decline", (paramsOf(firebase, declined) as Bundle).getString("response"))
        assertEquals("accept", (paramsOf(cleverTap, CalraliaEvents.DoubleChargeWarningViewed(true)) as Map<*, *>)["response"])
    }
}
