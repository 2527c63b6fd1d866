package com.calvania.calralia.util.events

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.calvania.calralia.util.events.providers.AnalyticProviders
import com.calvania.calralia.util.events.providers.FirebaseAnalyticsProvider
import com.calvania.calralia.util.events.providers.IProviderType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatchTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private class Recorder(private val id: AnalyticProviders) : IProviderType {
        val logged = mutableListOf<CalraliaEvents>()
        override fun log(events: CalraliaEvents) {
            logged += events
        }
        override fun getProviderIdentifier() = id
    }

    @After
    fun clearProviders() = AnalyticsManager.providers.clear()

    @Test
    fun eachEventReachesOneProviderOfEachKind() {
        val firebase = Recorder(AnalyticProviders.FIREBASE)
        val secondFirebase = Recorder(AnalyticProviders.FIREBASE)
        val cleverTap = Recorder(AnalyticProviders.CLEVERTAP)
        val manager = AnalyticsManager()
        manager.register(firebase)
        manager.register(secondFirebase)
        AnalyticsManager().register(cleverTap)

        manager.log(CalraliaEvents.EsimdetailScreenViewed)

        assertEquals(listOf(CalraliaEvents.EsimdetailScreenViewed), firebase.logged)
        assertEquals(listOf(CalraliaEvents.EsimdetailScreenViewed), cleverTap.logged)
        assertEquals(emptyList<CalraliaEvents>(), secondFirebase.logged)
    }

    private fun nameOf(provider: Any, event: CalraliaEvents): String? =
        provider.javaClass.getDeclaredMethod("getEventName", CalraliaEvents::class.java)
            .apply { isAccessible = true }.invoke(provider, event) as String?

    private fun paramsOf(provider: Any, event: CalraliaEvents): Any =
        provider.javaClass.getDeclaredMethod("getEventParameter", CalraliaEvents::class.java)
            .apply { isAccessible = true }.invoke(provider, event)

    @Test
    fun firebaseProviderNamesMappedEventsAndFillsMissingValues() {
        val firebase = FirebaseAnalyticsProvider(context)
        val usage = CalraliaEvents.EsimDataUsage(7, "data", null, null, 1024, null)

        assertEquals("esim_data_usage", nameOf(firebase, usage))
        assertEquals("installation_copy_apn_tapped", nameOf(firebase, CalraliaEvents.InstallationCopyApnTapped("qr")))

        val bundle = paramsOf(firebase, usage) as Bundle
        assertEquals(0, bundle.getInt("used_data", -1))
        assertEquals(1024, bundle.getInt("total_data"))
        assertEquals(false, bundle.getBoolean("is_unlimited", true))
        assertEquals("decline", (paramsOf(firebase, CalraliaEvents.DoubleChargeWarningViewed(false)) as Bundle).getString("response"))
        assertEquals(0, (paramsOf(firebase, CalraliaEvents.EsimdetailScreenViewed) as Bundle).size())
    }
}
