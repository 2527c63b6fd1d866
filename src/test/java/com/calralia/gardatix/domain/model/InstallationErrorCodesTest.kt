/*
 * Pins the lookups of the installation error code enums. GardaTixErrorCode.fromCode maps numbers
 * to constants and returns null for DEFAULT_ERROR_CODE, for zero and for 10017, one above
 * OPERATION_BUSY's 10016. ReasonCode and SubjectCode.fromCode match the dotted text as a whole.
 */
package com.calralia.gardatix.domain.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class InstallationErrorCodesTest {

    @Test
    fun sdkErrorCodeLookupRejectsSentinelAndUnknownValues() {
        assertEquals(GardaTixErrorCode.EUICC_INSUFFICIENT_MEMORY, GardaTixErrorCode.fromCode(10004))
        assertEquals(GardaTixErrorCode.OPERATION_BUSY, GardaTixErrorCode.fromCode(10016))
        assertNull(GardaTixErrorCode.fromCode(GardaTixErrorCode.DEFAULT_ERROR_CODE))
        assertNull(GardaTixErrorCode.fromCode(0))
        assertNull(GardaTixErrorCode.fromCode(10017))
    }

    @Test
    fun reasonAndSubjectCodesMatchWholeTextWithoutFallingBackToTheirGroup() {
        assertEquals(ReasonCode.ACCESS_ERROR_NOT_ALLOWED, ReasonCode.fromCode("1.2"))
        assertEquals(ReasonCode.PROCESSING_ERROR_TIME_TO_LIVE_EXPIRED, ReasonCode.fromCode("4.10"))
        // "1.02" and "1.2.0" both give null, so the match is on the exact string: only "1.2" finds
        // ACCESS_ERROR_NOT_ALLOWED.
        assertNull(ReasonCode.fromCode("3.2"))
        assertNull(ReasonCode.fromCode("1.02"))
        assertNull(ReasonCode.fromCode("1.2.0"))
        assertEquals(SubjectCode.GSMA_CI_PUBLIC_KEY, SubjectCode.fromCode("8.11.1"))
        assertNull(SubjectCode.fromCode("8.11.9"))
    }
}
