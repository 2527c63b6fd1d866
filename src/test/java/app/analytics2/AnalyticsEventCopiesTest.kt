/*
 * Builds event classes from three packages with their Params and reads back eventId and the
 * parameters map. Enum choices go out as lowercase wire strings, Boolean flags as the integers 1
 * or 0, and two events compare equal when their parameters match.
 */
package app.analytics2

import app.analytics.events.CurrencyChangeEvent
import app.analytics6.MainNavigationEvent
import app.analytics6.ViewMyEsimsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The older event copies (app.analytics2, app.analytics6, app.analytics.events) as Mobilytics events:
// their ids and the parameters they send.
class AnalyticsEventCopiesTest {

    @Test
    fun authenticationEventsSendTheirMethodAndOutcomeAsWireStrings() {
        // AuthOutcome.FAILURE goes out as "fail", not as its lowercase enum name.
        val login = LoginEvent(LoginEvent.Params(ScreenType.GOOGLE, AuthOutcome.FAILURE))
        assertEquals("login", login.eventId)
        assertEquals("google", login.parameters["method"].toString())
        assertEquals("fail", login.parameters["status"].toString())

        // The null third argument is the absent referral code checked below.
        val signUp = RegistrationEvent(
            RegistrationEvent.Params(ScreenType.GOOGLE, AuthOutcome.SUCCESS, null, 3.0, "USD"),
        )
        assertEquals("sign_up", signUp.eventId)
        // A sign-up without a referral code still sends the key, as null.
        assertTrue(signUp.parameters.containsKey("referral_code"))
        // LogoutAction is built without parameters.
        assertEquals("logout", LogoutAction().eventId)
    }

    @Test
    fun navigationEventsSendReadableDestinationsAndFlagsAsOneOrZero() {
        // Destination.REFER_EARN is sent as the readable "refer & earn".
        val nav = MainNavigationEvent(MainNavigationEvent.Params(MainNavigationEvent.Destination.REFER_EARN, null))
        assertEquals("refer & earn", nav.parameters["nav_click_id"].toString())

        val esims = ViewMyEsimsEvent(ViewMyEsimsEvent.Params(isAsync = false, hasPendingOrder = true, hasRefundedOrder = false, hasDelayedOrder = false))
        // The whole map is compared, so the four snake_case keys are the only ones, and each
        // Boolean becomes the Int 1 or 0.
        assertEquals(mapOf("is_async" to 0, "has_pending_order" to 1, "has_refunded_order" to 0, "has_delayed_order" to 0), esims.parameters)
    }

    @Test
    fun accountEventsAreEqualByTheirParameters() {
        // Two events built from equal Params compare equal. A different previous currency makes
        // them unequal.
        val first = CurrencyChangeEvent(CurrencyChangeEvent.Params("EUR", null))
        assertEquals(first, CurrencyChangeEvent(CurrencyChangeEvent.Params("EUR", null)))
        assertNotEquals(first, CurrencyChangeEvent(CurrencyChangeEvent.Params("EUR", "USD")))
        // A null previous currency still appears as a key with a null value.
        assertEquals(mapOf("current_currency" to "EUR", "previous_currency" to null), first.parameters)
    }
}
