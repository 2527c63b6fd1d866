/*
 * Lists referral kinds, each carrying the string that toString returns.
 */
package com.calralia.mobilytics.event.referral

import androidx.annotation.Keep

@Keep
enum class ReferralType(val value: String) {
    CODE_GENERATED("code_generated"),
    CODE_USED("code_used");
    override fun toString(): String = value
}
