/*
 * Builds Operators and Packages with every field fixed except the few under test. It then checks
 * the four lists groupPackagesByType returns and the rows and descriptions buildPlanDetails
 * returns.
 */
package app.mapping

import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import org.junit.Assert.assertEquals
import org.junit.Test

// The product screen's plans: which tab each package lands in (Data: limited or unlimited; Data /
// Calls / Texts: limited or unlimited), and the plan-details rows a package shows.
class ProductPlanTest {

    /**
     * Only the raw plan type, the KYC flags and the rechargeability vary. By default KYC is 0, not
     * one-time and not rechargeable.
     */
    private fun operator(planType: String, kycVerify: Int = 0, oneTime: Boolean = false, rechargeable: Boolean = false) = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = kycVerify,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = planType,
        activationPolicy = "first-usage", rechargeability = rechargeable, networks = emptyList(),
        dataRoaming = true, isKycOneTime = oneTime, groupBy = "",
    )

    /**
     * A 7-day, 1 GB package whose unlimited flag, voice, fair usage and calling credit are the
     * fields the tests set.
     */
    private fun pack(
        id: Int, operator: Operator, unlimited: Boolean, voice: Int? = null, unlimitedVoice: Boolean? = null,
        fairUsage: String? = null, callingCredit: String? = null,
    ) = Package(
        id = id, slug = null, type = "sim", price = null, amount = null, day = 7, validity = null,
        unlimited = unlimited, isUnlimitedText = null, isUnlimitedVoice = unlimitedVoice, trafficPolicy = null,
        activation = null, order = null, isActive = null, isExpired = null, remaining = null,
        expiredAt = null, title = null, data = "1 GB", note = null, shortInfo = null, operator = operator,
        canActivate = null, isPopular = false, zentaLixId = null, status = null, callingCredit = callingCredit,
        fairUsagePolicy = fairUsage, voice = voice, text = null, promotions = emptyList(), freemium = null,
    )

    @Test
    fun eachPackageLandsInItsTab() {
        val plan = groupPackagesByType(
            listOf(
                pack(1, operator("data"), unlimited = false),
                pack(2, operator("data-voice"), unlimited = false, voice = 100, unlimitedVoice = false),
                pack(3, operator("data"), unlimited = true),
                pack(4, operator("data-voice"), unlimited = true, voice = 100, unlimitedVoice = true),
            )
        )
        assertEquals(listOf(1), plan.dataPlans.map { it.id })
        // The limited data-voice package with 100 voice units lands in the DVT list.
        assertEquals(listOf(2), plan.dvtPlans.map { it.id })
        // The first match wins: an unlimited data-only plan is also a call plan (its unlimited flag), checked first.
        assertEquals(emptyList<Int>(), plan.unlimitedDataPlans.map { it.id })
        // Both unlimited packages land here, whatever their operator's plan type.
        assertEquals(listOf(3, 4), plan.unlimitedDVTPlans.map { it.id })
    }

    @Test
    fun planDetailsShowTheRowsThePackageHasAndItsKycRule() {
        val details = buildPlanDetails(
            pack(1, operator("data", kycVerify = 1, oneTime = true, rechargeable = true), unlimited = false, fairUsage = "1 GB a day"),
            isRoutingVisible = false,
        )
        // The rows keep this order: validity, fair usage, the eKYC rule, then top-up. With KYC 1
        // and one-time KYC the rule reads as temporary, and the rechargeable operator adds the
        // top-up row.
        assertEquals(
            listOf("Validity Policy", "Fair usage policy", "eKYC - Temporary", "Top-up Option"),
            details.map { it.title },
        )
        // The second row carries the package's fair usage text.
        assertEquals("1 GB a day", details[1].description)
        // The temporary eKYC row's description names the 72-hour window after verification.
        assertEquals("You have 72 hours to purchase this eSIM once your documents are verified — verification", details[2].description)

        // No operator: only the eKYC row, not required; the routing and calling-credit rows when given.
        val bare = buildPlanDetails(pack(2, operator("data"), unlimited = false, callingCredit = "€5").copy(operator = null), isRoutingVisible = true)
        // Without an operator the validity and top-up rows drop out. Routing shows because
        // isRoutingVisible is true, and the calling credit row comes from the package's
        // callingCredit.
        assertEquals(listOf("IP Routing", "Calling Credit", "eKYC - Standard"), bare.map { it.title })
        assertEquals("Not Required", bare.last().description)
    }
}
