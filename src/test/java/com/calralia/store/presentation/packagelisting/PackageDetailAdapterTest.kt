/*
 * Gives PackageDetailAdapter packages that differ only in id and their operator's plan type. It
 * then checks how setting packageDetailItem changes itemCount, and when hasMixedPackages reports
 * both kinds present.
 */
package com.calralia.store.presentation.packagelisting

import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageDetailAdapterTest {

    /**
     * Only rawPlanType differs between operators and every other field is fixed, so in these tests
     * the split can rest on nothing else.
     */
    private fun operator(planType: String) = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#FFFFFF", gradientEnd = null, type = "local",
        info = emptyList(), image = null, country = emptyList(), isKycVerify = 0, isPrepaid = true, isMultiPackage = false,
        phones = null, rawPlanType = planType, activationPolicy = "", rechargeability = true, networks = emptyList(),
        dataRoaming = false, groupBy = "",
    )

    /**
     * A null plan type leaves the package without an operator; every other field is null or empty.
     */
    private fun pkg(id: Int, planType: String?) = Package(
        id = id, slug = null, type = null, price = null, amount = null, day = null, validity = null,
        unlimited = null, isUnlimitedText = null, isUnlimitedVoice = null, trafficPolicy = null,
        activation = null, order = null, isActive = null, isExpired = null, remaining = null,
        expiredAt = null, title = null, data = null, note = null, shortInfo = null, operator = planType?.let(::operator),
        canActivate = null, isPopular = false, zentaLixId = null, status = null, callingCredit = null,
        fairUsagePolicy = null, voice = null, text = null, promotions = emptyList(), freemium = null,
    )

    private fun adapter(packages: List<Package>) = PackageDetailAdapter(true, { _, _ -> }, {}, {}, packages)

    @Test
    fun theFilterSplitsDataOnlyFromVoiceAndTextPackagesAndAnOperatorlessOneCountsAsVoice() {
        // Traced counts: DataOnly keeps ids 1 and 4 (plan type data), and DVT keeps 2
        // (data-voice-text) and 3 (no operator), so each filter shows two of the four.
        val adapter = adapter(listOf(pkg(1, "data"), pkg(2, "data-voice-text"), pkg(3, null), pkg(4, "data")))
        assertEquals(4, adapter.itemCount)
        adapter.packageDetailItem = PackageDetailAdapter.PackageDetailItem.DataOnly
        assertEquals(2, adapter.itemCount)
        adapter.packageDetailItem = PackageDetailAdapter.PackageDetailItem.DVT
        assertEquals(2, adapter.itemCount)
        adapter.packageDetailItem = PackageDetailAdapter.PackageDetailItem.All
        // Switching back to All restores all four, so a filter does not drop packages from the
        // list the adapter was given.
        assertEquals(4, adapter.itemCount)
    }

    @Test
    fun theTabsShowOnlyWhenBothKindsArePresent() {
        assertTrue(adapter(listOf(pkg(1, "data"), pkg(2, "data-voice"))).hasMixedPackages())
        // A data plan next to a data-voice plan is mixed; only data plans, or a lone data-voice
        // plan, are not.
        assertFalse(adapter(listOf(pkg(1, "data"), pkg(2, "data"))).hasMixedPackages())
        assertFalse(adapter(listOf(pkg(2, "data-voice"))).hasMixedPackages())
    }
}
