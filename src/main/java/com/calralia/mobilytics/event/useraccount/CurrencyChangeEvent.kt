/*
 * Builds a currency_change analytics event whose parameter map is taken from Params once, when the
 * event is constructed.
 */
package com.calralia.mobilytics.event.useraccount

import com.calralia.mobilytics.event.Event

/**
 *
 * - @param `current_currency`  Currently selected currency code
 * - @param `previous_currency` Previously selected currency code
 */
data class CurrencyChangeEvent(val params: Params) : Event {
    override val eventId: String = "currency_change"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val currentCurrency : String,
        val previousCurrency : String? = null
    ) {
        // Both keys are always present. If no previous currency is given, previous_currency maps
        // to null, e.g. a first selection of a currency.
        fun toMap(): Map<String, Any?> = mapOf(
            "current_currency" to currentCurrency,
            "previous_currency" to previousCurrency
        )
    }
}
