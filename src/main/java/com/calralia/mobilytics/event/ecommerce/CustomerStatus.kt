/*
 * Customer kinds; toString returns the lowercase value instead of the constant name.
 */
package com.calralia.mobilytics.event.ecommerce

import androidx.annotation.Keep

@Keep
enum class CustomerStatus(val value: String) {
    NEW("new"),
    RETURNING("returning");

    override fun toString(): String = value
}
