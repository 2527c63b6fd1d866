/*
 * Builds a language_change analytics event whose parameter map is taken from Params once, when the
 * event is constructed.
 */
package com.calralia.mobilytics.event.useraccount

import com.calralia.mobilytics.event.Event

/**
 *
 * - @param `current_language`  Currently selected language
 * - @param `previous_language` Previously selected language
 */
data class LanguageChangeEvent(val params: Params) : Event {
    override val eventId: String = "language_change"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val currentLanguage: String,
        val previousLanguage : String? = null
    ) {
        // Both keys are always present. When previousLanguage is left at its default,
        // previous_language maps to null rather than being omitted.
        fun toMap(): Map<String, Any?> = mapOf(
            "current_language" to currentLanguage,
            "previous_language" to previousLanguage
        )
    }
}
