/*
 * Wraps a language switch as an analytics event with id "language_change", whose parameters are
 * the current and previous language. Value equality and hashing both come from the Params data
 * class.
 */
package app.analytics.events

import com.calralia.mobilytics.event.Event

class LanguageChangeEvent(
    private val params: Params,
) : Event {
    /**
     * Built once per instance from the immutable Params. A null previousLanguage stays in the map
     * as a null value rather than being dropped.
     */
    private val paramMap = params.toMap()

    override val eventId = "language_change"

    override val parameters: Map<String, String?>
        get() = this@LanguageChangeEvent.paramMap

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LanguageChangeEvent -> false
        params != other.params -> false
        else -> true
    }

    override fun hashCode(): Int = params.hashCode()

    override fun toString(): String = "LanguageChangeEvent(params=$params)"

    data class Params(
        val currentLanguage: String,
        val previousLanguage: String?,
    ) {
        fun toMap() = mapOf(
            "current_language" to currentLanguage,
            "previous_language" to previousLanguage,
        )
    }
}
