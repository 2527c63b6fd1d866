/*
 * Checks RefundReasonId.fromId: known server ids match exactly and case-sensitively, and anything
 * else maps to ESIM_NOT_WORKING, including a differently cased id or an empty string.
 */
package com.calralia.refunds.presentation

import org.junit.Assert.assertEquals
import org.junit.Test

class RefundReasonIdTest {

    @Test
    fun serverIdsReadExactlyAndUnknownOnesAsANonWorkingEsim() {
        assertEquals(RefundReasonId.WRONG_PURCHASE, RefundReasonId.fromId("wrong_purchase"))
        assertEquals(RefundReasonId.INSTALLATION_ISSUES, RefundReasonId.fromId("installation_issues"))
        assertEquals(RefundReasonId.ESIM_NOT_WORKING, RefundReasonId.fromId("Wrong_Purchase"))
        assertEquals(RefundReasonId.ESIM_NOT_WORKING, RefundReasonId.fromId(""))
    }
}
