/*
 * Maps each country scope, local or global, to a fixed integer value.
 */
package com.calralia.shared.type

enum class CountryType(val value: Int) {
    LOCAL(0),
    GLOBAL(1)
}
