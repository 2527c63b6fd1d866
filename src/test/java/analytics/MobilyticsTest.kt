/*
 * Checks that Mobilytics sends every call to each sink it was built with, using two Recorder sinks
 * that log calls as name and value pairs. Events go out under their event id, with parameters
 * turned into plain maps, lists and strings. Screens and user properties go out under their
 * reported names, and reset goes out as a cleared user id. Each test drives the shared mobilytics
 * instance and then compares what the recorders logged.
 */
package analytics

import app.analytics.AnalyticsSink
import com.calralia.mobilytics.UserProperty
import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.authentication.LogoutEvent
import com.calralia.mobilytics.event.knowyourclient.KycInteractionEvent
import com.calralia.mobilytics.event.navigation.ScreenName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.Serializable

class MobilyticsTest {

    /**
     * Screen, property and user-id calls are logged under fixed keys, so calls of different kinds
     * can be checked in order as one list.
     */
    private class Recorder : AnalyticsSink {
        val calls = mutableListOf<Pair<String, Any?>>()
        override fun trackScreen(screenName: String?) { calls += "screen" to screenName }
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { calls += name to params }
        override fun setUserProperty(name: String, value: String?) { calls += name to value }
        override fun setUserProperties(properties: Map<String?, Serializable?>?) { calls += "properties" to properties }
        override fun setUserId(userId: String?) { calls += "user" to userId }
    }

    private val firebase = Recorder()
    private val cleverTap = Recorder()
    /**
     * Both recorders are given to the same Mobilytics, so equal logs show that every call reached
     * both sinks.
     */
    private val mobilytics = Mobilytics(listOf(firebase, cleverTap))

    @Test
    fun eventsReachEverySinkWithParametersFlattenedToPlainValues() {
        val items = object : Event {
            override val eventId = "purchase"
            // The nested list of maps holding an enum checks flattening: the assertion below
            // expects an ArrayList of HashMap, with ScreenName.STORE turned into "Store".
            override val parameters = mapOf("items" to listOf(mapOf("index" to 1, "type" to ScreenName.STORE)))
        }
        mobilytics.track(KycInteractionEvent(KycInteractionEvent.Params(KycInteractionEvent.Interaction.values().first())))
        mobilytics.track(items)
        mobilytics.track(LogoutEvent())

        assertEquals(firebase.calls, cleverTap.calls)
        val (name, params) = firebase.calls[0]
        assertEquals("kyc", name)
        params as Map<*, *>
        assertEquals(KycInteractionEvent.Interaction.values().first().value, params["kyc_interaction"])
        // The KYC event is expected to fill destination_address with "no", and to keep the
        // kyc_type key even though its value is null.
        assertEquals("no", params["destination_address"])
        assertEquals(true, params.containsKey("kyc_type"))
        assertNull(params["kyc_type"])
        assertEquals(arrayListOf(hashMapOf("index" to 1, "type" to "Store")), (firebase.calls[1].second as Map<*, *>)["items"])
        // An event without parameters arrives with null params, not with an empty map.
        assertEquals("logout" to null, firebase.calls[2])
    }

    @Test
    fun screensPropertiesAndUserGoOutUnderTheirReportedNames() {
        mobilytics.track(ScreenName.LOGIN_SIGNUP)
        // The Double 12.5 is expected as the string "12.5" under "ref_amount_loc"; setCurrency
        // arrives as a property named "currency", and reset arrives as setUserId(null).
        mobilytics.setProperty(UserProperty.REFERRAL_AMOUNT, 12.5)
        mobilytics.setCurrency("EUR")
        mobilytics.setUserId("42")
        mobilytics.reset()

        assertEquals(
            listOf(
                "screen" to "Login / Sign Up",
                "ref_amount_loc" to "12.5",
                "currency" to "EUR",
                "user" to "42",
                "user" to null,
            ),
            cleverTap.calls,
        )
    }
}
