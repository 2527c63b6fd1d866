/*
 * Event sent when an onboarding button is tapped; its Params are flattened once, when the event is
 * built, into the parameters map.
 */
package com.calralia.mobilytics.event.onboarding

import com.calralia.mobilytics.event.Event

data class OnboardingCtaClickEvent(
    val params: Params
) : Event {
    override val eventId: String = "onboarding_cta_click"
    /**
     * For example, Params(GOOGLE, SOCIAL, CONTROL) gives cta_name google, cta_type social and
     * variant control.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val ctaName: CtaName,
        val ctaType: CtaType,
        val variant: Variant
    ) {
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "cta_name" to ctaName.value,
                "cta_type" to ctaType.value,
                "variant" to variant.value
            )
        }
    }
}
