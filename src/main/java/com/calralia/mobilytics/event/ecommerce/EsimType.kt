/*
 * Categories of eSIM offer, each with a lowercase label that may contain spaces.
 */
package com.calralia.mobilytics.event.ecommerce

import androidx.annotation.Keep

@Keep
enum class EsimType(val value: String) {
    OUT_OF_STOCK("out of stock"),
    PROMOTIONAL("promotional"),
    REGULAR("regular"),
    FREEMIUM("freemium"),
    TOPUP("topup");

    /**
     * OUT_OF_STOCK prints as out of stock.
     */
    override fun toString(): String {
        return value
    }
}
