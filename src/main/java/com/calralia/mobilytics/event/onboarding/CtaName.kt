/*
 * Lists the onboarding buttons a click event can report; each value is the lowercase string sent
 * as cta_name.
 */
package com.calralia.mobilytics.event.onboarding

import androidx.annotation.Keep

@Keep
enum class CtaName(val value: String) {
    GOOGLE("google"),
    APPLE("apple"),
    FACEBOOK("facebook"),
    SIGNUP_LOGIN("signup_login"),
    EXPLORE_ESIM("explore_esim");

    override fun toString(): String {
        return value
    }
}
