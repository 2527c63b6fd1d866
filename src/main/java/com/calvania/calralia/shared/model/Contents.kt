/*
 * Pairs four content entries with fixed ids that differ from declaration order.
 */
package com.calvania.calralia.shared.model

enum class Contents(val id: Int) {
    TERMS_AND_CONDITIONS(3),
    REFERRAL_TERMS(23),
    ABOUT_US(1),
    PRIVACY_POLICY(2)
}
