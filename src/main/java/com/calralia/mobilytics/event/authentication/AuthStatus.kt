/*
 * Marks an authentication outcome; toString yields the value, so FAILURE prints as fail.
 */
package com.calralia.mobilytics.event.authentication

import androidx.annotation.Keep

@Keep
enum class AuthStatus(val value: String) {
    SUCCESS("success"),
    FAILURE("fail");

    override fun toString(): String = value
}
