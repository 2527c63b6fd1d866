/*
 * Campaign kinds, each paired with its lowercase string form.
 */
package com.calralia.common.io.model

enum class CampaignType(val type: String) {
    REFERRAL("referral"),
    DISCOUNT("discount")
}
