/*
 * Coverage scopes for a location, each paired with a lowercase label.
 */
package com.calralia.mobilytics.event.ecommerce

import androidx.annotation.Keep

@Keep
enum class LocationCoverage(val value: String) {
    REGIONAL("regional"),
    COUNTRY("country"),
    GLOBAL("global");

    /**
     * Gives the label, such as country.
     */
    override fun toString(): String {
        return value
    }
}
