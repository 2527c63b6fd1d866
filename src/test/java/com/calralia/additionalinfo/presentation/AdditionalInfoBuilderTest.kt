/*
 * Checks AdditionalInfoBuilder on plain JVM objects. `operator` builds an operator that is local,
 * KYC-required, not one-time, and has no expiry, restriction or routing; each case overrides only
 * what it tests. `rows` builds the list with the app's IP-routing flag off by default, and `value`
 * reads the first row of a type, or null if there is none. The tests pin both the eKYC wording and
 * which optional rows appear and in what order.
 */
package com.calralia.additionalinfo.presentation

import com.calralia.sdk.model.Operator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AdditionalInfoBuilderTest {

    /**
     * The defaults yield the four rows that are always present; each parameter switches on one
     * variation.
     */
    private fun operator(
        type: String = "local",
        isKycVerify: Int = 1,
        isKycOneTime: Boolean = false,
        isOperatorKyc: Boolean = false,
        kycExpiryDuration: Int? = null,
        kycRestriction: String? = null,
        isRouting: Boolean? = null,
    ) = Operator(
        id = 3, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = type, info = emptyList(), image = null, country = emptyList(), isKycVerify = isKycVerify,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = false, networks = emptyList(),
        dataRoaming = true, kycExpiryDuration = kycExpiryDuration, kycRestriction = kycRestriction,
        isKycOneTime = isKycOneTime, isOperatorKyc = isOperatorKyc, isRouting = isRouting, groupBy = "",
    )

    private fun rows(operator: Operator?, routing: Boolean = false) =
        AdditionalInfoBuilder.buildAdditionalInfo(operator, isIpRoutingEnabled = routing)

    private fun List<networkui.AdditionalInfo>.value(type: String) = firstOrNull { it.type == type }?.value

    @Test
    fun theEkycRowSaysWhetherVerificationIsNeededAndWhetherItIsOneTime() {
        // Required and one-time reads as temporary.
        assertEquals("Required - Temporary", rows(operator(isKycOneTime = true)).value("EKYC"))
        // Verification done by the operator itself is never called one-time.
        assertEquals("Required - Standard", rows(operator(isKycOneTime = true, isOperatorKyc = true)).value("EKYC"))
        assertEquals("Required - Standard", rows(operator()).value("EKYC"))
        // isKycVerify 0 gives "Not Required" even when the one-time flag is set.
        assertEquals("Not Required", rows(operator(isKycVerify = 0, isKycOneTime = true)).value("EKYC"))
    }

    @Test
    fun optionalRowsAppearOnlyWithTheirValuesAndInAFixedOrder() {
        val bare = rows(operator())
        // A local operator without networks has no network row.
        assertEquals(listOf("PLAN_TYPE", "ACTIVATION_TYPE", "EKYC", "RECHARGEBILITY"), bare.map { it.type })

        // global adds the network row first, expiry and restriction add the two rows after EKYC,
        // and the app's routing flag adds ROUTING_IP even though the operator's isRouting is
        // false.
        val full = rows(operator(type = "global", kycExpiryDuration = 24, kycRestriction = "Passport only", isRouting = false), routing = true)
        assertEquals(
            listOf("MULTIPLE_NETWORK", "PLAN_TYPE", "ACTIVATION_TYPE", "EKYC", "EKYC_VALIDATION", "EKYC_RESTRICTION", "RECHARGEBILITY", "ROUTING_IP"),
            full.map { it.type },
        )
        // Rows carry the operator's id, 3.
        assertEquals(3, full.first().operatorID)
        // An expiry of 24 reads as "24 Hour".
        assertEquals("24 Hour", full.value("EKYC_VALIDATION"))
        // The operator's own routing flag does not add the row while the app's flag is off.
        assertNull(rows(operator(isRouting = true), routing = false).value("ROUTING_IP"))
        // A null operator gives no rows.
        assertEquals(emptyList<Any>(), rows(null))
    }
}
