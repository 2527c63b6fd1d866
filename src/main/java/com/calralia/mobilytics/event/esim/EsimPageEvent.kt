/*
 * Defines the esim_page analytics event, recording an archive, delete or rename action with
 * optional location, type and details, flattened into the parameter map at construction.
 */
package com.calralia.mobilytics.event.esim

import androidx.annotation.Keep
import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

internal data class EsimPageEvent(
    val params: Params,
) : Event {
    override val eventId = "esim_page"
    override val parameters = params.toMap()

    @Keep
    enum class Action(
        val value: String,
    ) {
        ARCHIVE("archive"),
        DELETE("delete"),
        RENAME("rename"),
        ;

        // Rendering an action as a string yields its lowercase value, such as rename, not the
        // constant name.
        override fun toString(): String = value
    }

    data class Params(
        val action: Action,
        val location: LocationCoverage? = null,
        val type: EsimType? = null,
        val details: String? = null,
    ) {
        /**
         * Unset optional fields stay in the map as keys with null values.
         */
        fun toMap(): Map<String, Any?> =
            mapOf(
                "esim_action" to action,
                "esim_location" to location,
                "esim_type" to type,
                "esim_details" to details,
            )
    }
}
