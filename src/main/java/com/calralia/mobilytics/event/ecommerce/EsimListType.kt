/*
 * Kinds of eSIM list, each carrying a display label.
 */
package com.calralia.mobilytics.event.ecommerce

import androidx.annotation.Keep

@Keep
enum class EsimListType(val value: String) {
    DATA("Data"),
    DATA_CALLS_TEXT("Data/Calls/Text");

    /**
     * DATA_CALLS_TEXT converts to Data/Calls/Text.
     */
    override fun toString(): String {
        return value
    }
}
