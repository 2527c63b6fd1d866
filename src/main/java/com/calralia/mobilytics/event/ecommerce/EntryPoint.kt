/*
 * Places where an ecommerce flow was entered, each paired with a lowercase label.
 */
package com.calralia.mobilytics.event.ecommerce

import androidx.annotation.Keep

@Keep
enum class EntryPoint(val value: String) {
    REGIONAL("regional"),
    POPULAR("popular"),
    GLOBAL("global"),
    LOCAL("local"),
    FOOTBALL_2026("football_2026"),
    SEARCH("search"),
    HERO_SECTION("hero_section"),
    OTHER("other");

    /**
     * String conversion gives the label, so HERO_SECTION prints as hero_section.
     */
    override fun toString(): String {
        return value
    }
}
