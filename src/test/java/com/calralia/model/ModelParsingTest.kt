/*
 * Checks string-to-model lookups: exact-name matching for KycAgreementType with a fallback,
 * SimTypeInput keys that throw on anything unknown, and Network's service-type lookup.
 */
package com.calralia.model

import com.calvania.calralia.shared.model.ServiceTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ModelParsingTest {
    @Test
    fun kycAgreementTypeMatchesExactNamesAndFallsBackToNoAgreement() {
        assertEquals(KycAgreementType.AGREEMENT_CHECKBOX, KycAgreementType.fromString("AGREEMENT_CHECKBOX"))
        // Matching is exact and case-sensitive, so a partial lowercase name falls back to
        // NO_AGREEMENT.
        assertEquals(KycAgreementType.NO_AGREEMENT, KycAgreementType.fromString("agreement"))
        // An empty string falls back the same way.
        assertEquals(KycAgreementType.NO_AGREEMENT, KycAgreementType.fromString(""))
    }

    @Test
    fun simTypeInputParsesKnownKeysAndRejectsOthers() {
        assertEquals(SimTypeInput.Archived, SimTypeInput.fromString("archived"))
        assertEquals(SimTypeInput.Normal, SimTypeInput.fromString("normal"))
        assertEquals("archived", SimTypeInput.fromString("archived").key)
        // If fromString does not throw, the AssertionError is not an IllegalArgumentException, so
        // it escapes the catch and fails the test.
        try {
            SimTypeInput.fromString("Normal")
            throw AssertionError("expected IllegalArgumentException")
        } catch (e: IllegalArgumentException) {
            // The message echoes the rejected key as given.
            assertEquals("Unknown type: Normal", e.message)
        }
    }

    @Test
    fun networkFindsItsServiceTypeOrNull() {
        assertEquals(ServiceTypeEnum.FIVEG, Network("Vodafone", "5G", true).findNetworkType())
        assertEquals(ServiceTypeEnum.LTE, Network("Vodafone", "LTE", false).findNetworkType())
        // "5g" finds nothing, so the network type lookup is case-sensitive.
        assertNull(Network("Vodafone", "5g", true).findNetworkType())
    }
}
