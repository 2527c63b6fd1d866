/*
 * Reports a switch between two AppVariant values as a version_switch event; Params turns the
 * current and new variants into the parameter map, which is computed once at construction.
 */
package com.calralia.mobilytics.event.navigation

import com.calralia.mobilytics.event.Event

data class VersionSwitchEvent(
    val params: Params,
) : Event {

    override val parameters: Map<String, Any?> = params.toMap()
    override val eventId: String = "version_switch"

    data class Params(
        val currentVersion: AppVariant,
        val newVersion: AppVariant,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "current_version" to currentVersion,
            "new_version" to newVersion
        )
    }
}
