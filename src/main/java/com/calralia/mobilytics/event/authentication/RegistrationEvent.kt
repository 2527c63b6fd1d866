/*
 * Builds the sign_up event, flattening Params into a map with snake_case keys for the referral
 * fields.
 */
package com.calralia.mobilytics.event.authentication

import androidx.annotation.Keep

import com.calralia.mobilytics.event.Event

data class RegistrationEvent(
    val params: Params,
) : Event {

    override val eventId: String = "sign_up"
    /**
     * Values are nullable because referral_code stays null when no code is given.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    @Keep
    enum class Context(val value: String) {
        ONBOARDING("onboarding"),
        FUNNEL("funnel"),
        TOP_CORNER("top-corner"),
        PROFILE("profile"),
        HOW_CALRALIA_WORKS("how_calralia_works")
    }

    data class Params(
        val method: AuthMethod,
        val status: AuthStatus,
        val referralCode: String? = null,
        val referralAmount: Double,
        val currency: String,
        val context: Context
    ) {
        fun toMap(): Map<String, Any?> {
            // Context, unlike method and status, is stored as its value string because Context
            // keeps the default toString; TOP_CORNER becomes top-corner, not TOP_CORNER.
            return mapOf(
                "method" to method,
                "status" to status,
                "referral_code" to referralCode,
                "referral_amount" to referralAmount,
                "currency" to currency,
                "context" to context.value
            )
        }
    }
}
