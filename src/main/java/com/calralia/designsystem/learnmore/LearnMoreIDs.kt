/*
 * Stable integer ids for learn-more entries, kept from code shrinking by @Keep.
 */
package com.calralia.designsystem.learnmore

import androidx.annotation.Keep

@Keep
enum class LearnMoreIDs(val id: Int) {
    LOYALTY_TERMS(0),
    WHAT_IS_ZENVEDEX(1),
    HOW_TO_EARN(2),
}
