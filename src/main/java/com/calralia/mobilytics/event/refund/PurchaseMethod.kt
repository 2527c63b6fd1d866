/*
 * Ways a purchase was paid for; toString returns the same string held in value.
 */
package com.calralia.mobilytics.event.refund

import androidx.annotation.Keep

@Keep
enum class PurchaseMethod(val value: String) {
    ZENVEDEX("zenvedex"),
    REAL_MONEY("real_money"),
    MIX("mix");

    override fun toString(): String {
        return value
    }
}
