/*
 * Tests GtmAnalyticsTracker, whose feature-flag checker reads the mutable gtmOn field, so a test
 * can switch the flag partway through. Results are read from the GTMContainer instance for the app
 * context. That container holds the last screen name, the user properties, and the last event with
 * its Bundle. Screens and user properties reach it only while AnalyticsGTM is on, events arrive
 * either way, and event maps are turned into Bundles with their value types kept.
 */
package app.analytics4

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.gtm.GTMContainer
import appcontext.AppContext
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GtmAnalyticsTrackerTest {

    /**
     * Starts false so the first calls run with the flag off.
     */
    private var gtmOn = false
    /**
     * The checker is true only for AnalyticsGTM while gtmOn is set. Because the lambda reads the
     * field on every call, flipping gtmOn takes effect at once.
     */
    private val tracker = GtmAnalyticsTracker(FeatureFlagChecker { it == FeatureFlag.AnalyticsGTM && gtmOn })
    private lateinit var container: GTMContainer

    @Before
    fun setUp() {
        // Points the shared AppContext at the Robolectric application. The container is fetched
        // for that same context, so the test reads what the tracker wrote.
        AppContext.context = ApplicationProvider.getApplicationContext<Context>()
        container = GTMContainer.getInstance(AppContext.context)
    }

    @Test
    fun screensAndPropertiesWaitForTheFlagWhileEventsAlwaysGoOut() {
        tracker.trackScreen("Store")
        tracker.setUserProperty("currency", "EUR")
        tracker.trackEvent("search", hashMapOf("keyword" to "turkey"))

        assertNull(container.screenName)
        assertFalse(container.userProperties.containsKey("currency"))
        // lastEvent pairs the event name (first) with its Bundle (second).
        assertEquals("search", container.lastEvent?.first)

        gtmOn = true
        tracker.trackScreen("Store")
        // A null property value sent while the flag is on.
        tracker.setUserProperty("referral_code", null)
        assertEquals("Store", container.screenName)
        // A missing value is sent as an empty string.
        assertEquals("", container.userProperties.getString("referral_code"))
    }

    @Test
    fun eventParametersKeepTheirTypesListsOfMapsBecomeBundlesAndNullsAreDropped() {
        tracker.trackEvent(
            "purchase",
            hashMapOf(
                "value" to 4.5,
                "quantity" to 2,
                "coupon" to null,
                "currency" to java.util.Currency.getInstance("EUR"),
                "items" to arrayListOf(hashMapOf("item_id" to "7"), "not a map"),
            ),
        )
        // The Bundle built for the "purchase" event.
        val params = container.lastEvent!!.second

        // A Double stays a double and an Int stays an int in the Bundle.
        assertEquals(4.5, params.getDouble("value"), 0.0)
        assertEquals(2, params.getInt("quantity"))
        // A null parameter is left out, not stored as null.
        assertFalse(params.containsKey("coupon"))
        // A java.util.Currency is stored as its currency code string.
        assertEquals("EUR", params.getString("currency"))
        @Suppress("DEPRECATION")
        val items = params.getParcelableArray("items")!!
        assertEquals(1, items.size)
        assertEquals("7", (items[0] as Bundle).getString("item_id"))
    }
}
