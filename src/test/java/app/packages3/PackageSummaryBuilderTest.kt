/*
 * Feeds package infos and orders to PackageSummaryBuilder.buildSummary and checks the PackageState
 * it returns. A current package gives Packages. With no current package, the result is
 * NoActivePackages, which holds a delivery status, grace-period details or a recycled flag. The
 * builder gets a locale lookup fixed to en_US and a flag checker in which only
 * SimActivationDeadline can be on. remainingDays is checked against fixed clocks.
 */
package app.packages3

import app.zentalix.components.ExpiryDate
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageInfo
import com.calralia.sdk.model.PaymentStatus
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.util.Identifiable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Clock
import java.time.Instant
import java.time.ZoneId

class PackageSummaryBuilderTest {

    /**
     * deadlineShown turns on SimActivationDeadline alone; every other flag reads false.
     */
    private fun builder(deadlineShown: Boolean = false) = PackageSummaryBuilder(
        Identifiable { "en_US" },
        FeatureFlagChecker { it == FeatureFlag.SimActivationDeadline && deadlineShown },
    )

    private val pack = Package(
        id = 5, slug = null, type = "sim", price = null, amount = null, day = 7,
        validity = "7", unlimited = false, isUnlimitedText = null, isUnlimitedVoice = null,
        trafficPolicy = null, activation = null, order = null, isActive = null, isExpired = null,
        remaining = null, expiredAt = null, title = "Pack", data = "1 GB", note = null,
        shortInfo = null, operator = null as Operator?, canActivate = null, isPopular = false,
        zentaLixId = null, status = null, isStock = true, callingCredit = null,
        fairUsagePolicy = null, voice = null, text = null, promotions = emptyList(), freemium = null,
    )

    /**
     * Every info wraps the same package, and only its status, activation ability, expiry,
     * activation deadline and grace date vary.
     */
    private fun info(
        status: String?,
        canActivate: Boolean? = false,
        expiredAt: String? = null,
        activateUntil: String? = null,
        graceDate: String? = null,
    ) = PackageInfo(1, null, null, null, status, expiredAt, canActivate, false, pack, activateUntil, graceDate)

    private fun order(state: PaymentStatus, createdAt: String) =
        Order(1, "C1", state, null, null, null, null, createdAt, null, null, null, null, null)

    /**
     * The cast holds only when no package infos are passed, which is why the info list is empty
     * here.
     */
    private fun delivery(vararg orders: Order) =
        (builder().buildSummary(emptyList(), orders.toList()) as PackageState.NoActivePackages).delivery

    @Test
    fun deliveryPrefersADelayedPaidOrderThenAPendingOneThenARecentRefund() {
        val late = order(PaymentStatus.PAID, "2020-01-05 14:30:00")
        val pending = order(PaymentStatus.WAITING, "2999-01-01 00:00:00")
        val refunded = order(PaymentStatus.REFUNDED, "2999-01-01 00:00:00")
        // Argument order doesn't decide the result, because the old paid order wins even when it
        // comes last. The priority is delayed, then in progress, then refunded.
        assertEquals(DeliveryStatus.DELAYED, delivery(refunded, pending, late))
        assertEquals(DeliveryStatus.IN_PROGRESS, delivery(refunded, pending))
        assertEquals(DeliveryStatus.REFUNDED, delivery(refunded))
        // A failed order gives no delivery status, and so does an empty order list.
        assertEquals(DeliveryStatus.NONE, delivery(order(PaymentStatus.FAILED, "2020-01-05 14:30:00")))
        assertEquals(DeliveryStatus.NONE, delivery())
    }

    @Test
    fun currentPackagesAreListedWithTheirBadgeExpiryAndActivationNote() {
        // The expired info is left out of userPackages but still sets hasExpired. The active and
        // not-activated infos are listed in input order.
        val summary = builder(deadlineShown = true).buildSummary(
            listOf(
                info("EXPIRED"),
                info("ACTIVE", expiredAt = "2030-01-05 14:30"),
                info("NOT_ACTIVE", canActivate = true, activateUntil = "2030-02-01 10:00:00"),
            ),
            emptyList(),
        ) as PackageState.Packages

        assertEquals(listOf("Active", "Not Activated"), summary.userPackages.map { it.labelData?.text })
        // The expiry 2030-01-05 14:30 becomes day, short month and year joined by non-breaking
        // spaces, with the time on a second line.
        assertEquals(ExpiryDate.Custom("05\u00A0Jan\u00A02030\n14:30"), summary.userPackages[0].expiredAt)
        // A package that isn't activated gets a hidden expiry instead of a date.
        assertEquals(ExpiryDate.Hidden, summary.userPackages[1].expiredAt)
        assertNull(summary.userPackages[0].activateText)
        assertTrue(summary.userPackages[1].activateText!!.startsWith("The new package will be automatically activated once"))
        assertTrue(summary.hasExpired && summary.hasActive)
        // With the deadline flag on, activateUntil 2030-02-01 10:00:00 is shown as Feb 1, 2030,
        // without its time.
        assertEquals("Feb 1, 2030", summary.activationUntil)
        assertEquals(DeliveryStatus.NONE, summary.delivery)

        // Without the flag, activationUntil is null and the activation note uses different
        // wording.
        val noDeadline = builder().buildSummary(listOf(info("NOT_ACTIVE", canActivate = true, activateUntil = "2030-02-01 10:00:00")), emptyList())
        assertNull(noDeadline.activationUntil)
        assertTrue((noDeadline as PackageState.Packages).userPackages.single().activateText!!.startsWith("The package will be automatically"))
    }

    @Test
    fun withOnlyPastPackagesTheGraceDateDecidesBetweenGracePeriodAndRecycled() {
        // With only an expired package, a grace date in the future gives NoActivePackages with
        // that date formatted as Jan 1, 2999, the flag after it false and no delivery.
        val grace = builder().buildSummary(listOf(info("EXPIRED", graceDate = "2999-01-01 00:00:00")), emptyList())
        assertEquals(PackageState.NoActivePackages(true, "Jan 1, 2999", false, DeliveryStatus.NONE), grace)

        // A grace date already past gives the recycled state with no grace-period info; the status
        // FINISHED leads there just as EXPIRED does.
        val recycled = builder().buildSummary(listOf(info("FINISHED", graceDate = "2020-01-01 00:00:00")), emptyList())
        assertTrue(recycled.recycled)
        assertNull(recycled.gracePeriodInfo)
    }

    @Test
    fun remainingDaysCountsTheCurrentDayAndNeverGoesNegative() {
        // The grace period ends at 2030-01-03 12:00 local time.
        val packages = listOf(info("EXPIRED", graceDate = "2030-01-03 12:00:00"))
        val zone = ZoneId.systemDefault()
        fun at(time: String) = Clock.fixed(java.time.LocalDateTime.parse(time).atZone(zone).toInstant(), zone)
        // At midnight on 2 January, the 2nd and the 3rd both count, so 2 is returned even though
        // only 36 hours remain.
        assertEquals(2, builder().remainingDays(packages, at("2030-01-02T00:00:00")))
        // A month past the grace date gives 0, not a negative count.
        assertEquals(0, builder().remainingDays(packages, at("2030-02-01T00:00:00")))
        // An info without a grace date gives null.
        assertNull(builder().remainingDays(listOf(info("EXPIRED")), Clock.fixed(Instant.EPOCH, zone)))
    }
}
