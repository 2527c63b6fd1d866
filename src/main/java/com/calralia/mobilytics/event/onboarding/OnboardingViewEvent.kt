/*
 * Event sent when onboarding is shown, with one parameter, variant, holding the Variant's
 * lowercase value, for example control.
 */
package com.calralia.mobilytics.event.onboarding

import com.calralia.mobilytics.event.Event

data class OnboardingViewEvent(
    val variant: Variant
) : Event {
    override val eventId: String = "onboarding_view"
    override val parameters: Map<String, Any?> = mapOf(
        "variant" to variant.value
    )
}
