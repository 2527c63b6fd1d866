/*
 * Lists the sign-in methods, each carrying the lowercase string that toString returns for
 * reporting.
 */
package com.calralia.mobilytics.event.authentication

import androidx.annotation.Keep

@Keep
enum class AuthMethod(val value: String) {
    FORM("form"),
    APPLE("apple"),
    GOOGLE("google"),
    SSO("sso"),
    META("meta");

    override fun toString(): String = value
}
