/*
 * Lists the refund reasons, each pairing a string id with an image resource.
 */
package com.calralia.refunds.presentation

import resources.RefundReasonImages

enum class RefundReasonId(val id: String, val imageRes: Int) {
    WRONG_PURCHASE(
        "wrong_purchase",
        RefundReasonImages.wrongPurchase,
    ),
    PLANS_CHANGED(
        "plans_changed",
        RefundReasonImages.plansChanged,
    ),
    INSTALLATION_ISSUES(
        "installation_issues",
        RefundReasonImages.installationIssues,
    ),
    ESIM_NOT_WORKING(
        "esim_not_working",
        RefundReasonImages.esimNotWorking,
    ),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, so an id such as "Wrong_Purchase" or an unknown
         * one falls back to ESIM_NOT_WORKING.
         */
        fun fromId(id: String): RefundReasonId = entries.firstOrNull { it.id == id } ?: ESIM_NOT_WORKING
    }
}
