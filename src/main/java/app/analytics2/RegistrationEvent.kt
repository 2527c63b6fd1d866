/*
 * Analytics event with the id sign_up. Its parameter map is built once, at construction, from
 * Params, and the referral fields get snake_case keys.
 */
package app.analytics2

import com.calralia.mobilytics.event.Event

data class RegistrationEvent(
    val params: Params
) : Event {
    override val eventId = "sign_up"
    override val parameters = params.toMap()

    data class Params(
        val method: ScreenType,
        val status: AuthOutcome,
        val referralCode: String?,
        val referralAmount: Double,
        val currency: String,
    ) {
        // A null referral code is kept in the map as an entry with a null value.
        fun toMap(): Map<String, Any?> = mapOf(
            "method" to method,
            "status" to status,
            "referral_code" to referralCode,
            "referral_amount" to referralAmount,
            "currency" to currency
        )
    }
}
