/*
 * Tests the mappers that choose an eSIM detail's main action (toSimState) and its expired-plan
 * banner (toPackageState). The inputs are an installed or uninstalled, rechargeable or not, sim,
 * an expired flag and a PackageState. A fixed clock and a package with a set timestamp keep the
 * day counts in the banners repeatable.
 */
package app.brivedex.mapper

import app.autorenewal2.BriveDexState.BriveDexUiState.MainActionButton
import app.autorenewal2.BriveDexState.BriveDexUiState.PlanExpiredState
import app.packages3.DeliveryStatus
import app.packages3.PackageState
import app.packages3.PackageSummaryBuilder
import com.calralia.common.io.model.EsimType
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.PackageInfo
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId

class SimStateMappersTest {

    /**
     * The clock is fixed at the start of a day in the system zone, so the countdown texts do not
     * depend on when or where the test runs.
     */
    private val zone = ZoneId.systemDefault()
    private val clock = Clock.fixed(LocalDateTime.parse("2030-01-02T00:00:00").atZone(zone).toInstant(), zone)
    private val summaries = PackageSummaryBuilder({ "en" }, { false })
    /**
     * A package with status EXPIRED whose last argument is a timestamp one and a half days after
     * the fixed clock.
     */
    private val graceInfo = PackageInfo(1, null, null, null, "EXPIRED", null, false, true, null, null, "2030-01-03 12:00:00")

    private fun sim(installed: Boolean = true, rechargeable: Boolean = true, packages: List<PackageInfo> = listOf(graceInfo)) = SimItem(
        id = 7, iccid = "8900", isArchived = false, isInstalled = installed,
        operator = Operator(
            id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
            type = "local", info = emptyList(), image = null, country = emptyList(),
            singleCountry = CountryOperator(id = 1, title = "France", slug = "france"),
            isKycVerify = 0, isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
            activationPolicy = "first-usage", rechargeability = rechargeable, networks = emptyList(), dataRoaming = true,
            groupBy = "",
        ),
        hasNotificationSupport = false, hasWellaNix = false, isFreemium = false, packagesInfo = packages,
    )

    /**
     * The two NoActivePackages states differ in their second and third arguments: the recycled one
     * has null and true, the grace one a date text and false.
     */
    private val recycled = PackageState.NoActivePackages(true, null, true, DeliveryStatus.NONE)
    private val inGrace = PackageState.NoActivePackages(true, "Jan 3, 2030", false, DeliveryStatus.NONE)

    /**
     * PackageRequest(7) matches the sim's id.
     */
    private fun action(sim: SimItem, expired: Boolean, state: PackageState) =
        sim.toSimState(expired, PackageRequest(7), state, summaries, clock)

    @Test
    fun mainActionIsBuyNewForDeadEsimsTopUpWhenInstalledElseUse() {
        val buyNew = MainActionButton.BuyNewEsim("France", "france", EsimType.LOCAL.code)
        // A recycled eSIM, or a non-rechargeable one in grace, gets BuyNewEsim. A rechargeable one
        // in grace gets TopUp, and a sim that is not installed and not expired gets UseEsim.
        assertEquals(buyNew, action(sim(), expired = true, state = recycled))
        assertEquals(buyNew, action(sim(rechargeable = false), expired = true, state = inGrace))
        assertEquals(MainActionButton.TopUp(7, 2, "France", "france", EsimType.LOCAL.code), action(sim(), expired = true, state = inGrace))
        assertEquals(MainActionButton.UseEsim(PackageRequest(7)), action(sim(installed = false), expired = false, state = inGrace))
    }

    @Test
    fun expiredBannerIsRecycledThenGracePeriodThenPlainExpiry() {
        fun banner(sim: SimItem, expired: Boolean, state: PackageState) = toPackageState(expired, state, sim, summaries, clock)
        // The recycled state shows 0 days left.
        assertEquals("0 days left", (banner(sim(), true, recycled) as PlanExpiredState.ExpiredValidityAndGracePeriod).validity)
        // In grace, the day and a half between the clock and the package timestamp shows as 2 days
        // left.
        assertEquals(PlanExpiredState.ExpiredValidity("Still want to use this eSIM?", banner(sim(), true, inGrace)!!.description, "2 days left"), banner(sim(), true, inGrace))
        // With no packages there is no banner.
        assertNull(banner(sim(packages = emptyList()), true, inGrace))
        // While packages are loading, a non-rechargeable sim still gets the grace-period banner,
        // and a rechargeable one gets the plain expiry banner.
        assertEquals(PlanExpiredState.ExpiredValidityAndGracePeriod::class, banner(sim(rechargeable = false), true, PackageState.Loading)!!::class)
        assertEquals("Your package expired", (banner(sim(), true, PackageState.Loading) as PlanExpiredState.Expired).title)
        // A sim that is not expired gets no banner, even when recycled.
        assertNull(banner(sim(), false, recycled))
    }
}
