/*
 * Wraps a currency switch as an analytics event with id "currency_change", whose parameters are
 * the current and previous currency codes. Value equality and hashing both come from the Params
 * data class.
 */
package app.analytics.events

import com.calralia.mobilytics.event.Event

class CurrencyChangeEvent(
    private val params: Params,
) : Event {
    /**
     * Built once per instance from the immutable Params. A null previousCurrency stays in the map
     * as a null value rather than being dropped.
     */
    private val paramMap = params.toMap()

    override val eventId = "currency_change"

    override val parameters: Map<String, String?>
        get() = this@CurrencyChangeEvent.paramMap

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is CurrencyChangeEvent -> false
        params != other.params -> false
        else -> true
    }

    override fun hashCode(): Int = params.hashCode()

    override fun toString(): String = "CurrencyChangeEvent(params=$params)"

    data class Params(
        val currentCurrency: String,
        val previousCurrency: String?,
    ) {
        fun toMap() = mapOf(
            "current_currency" to currentCurrency,
            "previous_currency" to previousCurrency,
        )
    }
}
