/*
 * Pairs each campaign kind with its lowercase string form.
 */
package com.calvania.calralia.shared.type

enum class CampaignType(val type: String) {
    REFERRAL("referral"),
    DISCOUNT("discount")
}
