/*
 * Turns a user's packages and orders into the PackageState shown for their package list.
 * buildSummary splits packages by their status string. With no current package it builds
 * NoActivePackages around the grace date; otherwise it maps each current package to a
 * UserPackageData with a badge, an expiry label and an activation note. expiredAt strings are
 * parsed with SimpleDateFormat, while graceDate and activateUntil strings go through
 * DateLanguageFormatter into LocalDateTime, and all of them are formatted in the language of the
 * injected identifier. Order payment states are reduced separately to one DeliveryStatus.
 */
package app.packages3

import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.localization.LocaleHolder
import app.localization.getMyPackageActivateMultipleInformation
import app.localization.getMyPackageActivateSingleInformation
import app.localization.statusActiveLabel
import app.localization.statusExpiredLabel
import packagedetail2.toPackageDetails
import app.zentalix.components.ExpiryDate
import app.userpackage.LabelData
import app.userpackage.UserPackageData
import app.util.DateLanguageFormatter
import app.util.Identifiable
import kotlinx.collections.immutable.toImmutableList
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.PackageInfo
import com.calralia.sdk.model.PaymentStatus
import androidx.compose.ui.graphics.Color
import theme.SemanticColors
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Clock
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.until
import kotlinx.datetime.toJavaLocalDateTime
import app.localization.packageStatusFinished
import app.localization.packageStatusNotActive

class PackageSummaryBuilder(
    private val languageCodeHelper: Identifiable,
    private val featureFlagUseCase: FeatureFlagChecker,
) {

    fun buildSummary(
        packages: List<PackageInfo>,
        orders: List<Order>,
    ): PackageState {
        // A package counts as current unless its status is EXPIRED, FINISHED or INVALID, so a null
        // or unknown status stays current.
        val currentPackages = packages.filter {
            it.status != "EXPIRED" && it.status != "FINISHED" && it.status != "INVALID"
        }
        val hasExpired = packages.any {
            it.status == "EXPIRED" || it.status == "FINISHED" || it.status == "INVALID"
        }
        // Set when any package, current or not, is ACTIVE or NOT_ACTIVE, and passed on as
        // hasActivePackages.
        val hasInactive = packages.any { it.status == "ACTIVE" || it.status == "NOT_ACTIVE" }

        return if (currentPackages.isEmpty()) {
            PackageState.NoActivePackages(
                hasExpiredPackages = hasExpired,
                gracePeriod = expiryDateText(packages),
                isRecycled = isExpired(packages),
                delivery = orderStatus(orders),
            )
        } else {
            // Each item gets the number of current packages and whether any package in the full
            // list is ACTIVE; these two values choose between the single and multiple activation
            // texts.
            PackageState.Packages(
                userPackages = currentPackages
                    .map { item -> item.toPackageItem(currentPackages.size, packages.any { it.status == "ACTIVE" }) }
                    .toImmutableList(),
                hasExpiredPackages = hasExpired,
                hasActivePackages = hasInactive,
                activationUntilInfo = simDeadlineText(packages),
                delivery = orderStatus(orders),
            )
        }
    }

    // Days left until the grace date, counting the current day; never negative.
    fun remainingDays(packageInfos: List<PackageInfo>, clock: Clock): Int? {
        // Returns null when no package has a graceDate. Example: 23 hours left is 0 whole days,
        // plus 1 gives 1; a date three days past gives -3 plus 1, which is -2, raised to 0.
        val expiryDate = earliestExpiryDate(packageInfos) ?: return null
        val expiry = expiryDate.toInstant(TimeZone.currentSystemDefault())
        val now = clock.instant().toKotlinInstant()
        return now.until(expiry, DateTimeUnit.DAY, TimeZone.currentSystemDefault()).toInt()
            .plus(1).coerceAtLeast(0)
    }

    private fun PackageInfo.toPackageItem(count: Int, hasActive: Boolean): UserPackageData {
        val expiry = expiryLabel(this)
        // Throws IllegalArgumentException when the package has no pack details, so every current
        // package must carry them.
        val packageDetails = requireNotNull(pack)
        return UserPackageData(
            id = id,
            expiredAt = expiry,
            canActivate = canActivate == true && isExpired == false,
            activateText = activationNote(this, count, hasActive),
            status = status,
            callingCredit = packageDetails.callingCredit,
            fairUsagePolicy = packageDetails.fairUsagePolicy,
            labelData = statusBadge(status),
            pack = packageDetails.toPackageDetails(),
        )
    }

    // Badge text and colors for a package status; null for statuses without a badge.
    private fun statusBadge(status: String?): LabelData? {
        // Each semantic color is taken as a packed ULong value and wrapped in a Compose Color.
        val colors = SemanticColors.INSTANCE
        return when (status) {
            "EXPIRED" -> LabelData(
                LocaleHolder.statusExpiredLabel,
                Color(colors.semanticColor8.toULong()),
                Color(colors.semanticColor9.toULong()),
            )

            "FINISHED" -> LabelData(
                LocaleHolder.packageStatusFinished,
                Color(colors.semanticColor1.toULong()),
                Color(colors.semanticColor9.toULong()),
            )

            "NOT_ACTIVE" -> LabelData(
                LocaleHolder.packageStatusNotActive,
                Color(colors.semanticColor10.toULong()),
                Color(colors.semanticColor2.toULong()),
            )

            "ACTIVE" -> LabelData(
                LocaleHolder.statusActiveLabel,
                Color(colors.semanticColor4.toULong()),
                Color(colors.semanticColor9.toULong()),
            )

            else -> null
        }
    }

    private fun expiryLabel(info: PackageInfo): ExpiryDate {
        val date = parseDate(info.expiredAt)
        return when (val formatted = formatDate(date)) {
            null -> ExpiryDate.Hidden
            else -> ExpiryDate.Custom(formatted)
        }
    }

    /**
     * The non-breaking spaces keep day, month and year together, so replacing the single ordinary
     * space moves only HH:mm to a second line. The language is the part of the identifier before
     * the first _ or -, so en_US gives en. A null date returns null before any formatting.
     */
    private fun formatDate(expiry: Date?): String? {
        val raw = SimpleDateFormat(
            "dd\u00A0MMM\u00A0yyyy HH:mm",
            Locale(languageCodeHelper.identifier.split("_", "-").first()),
        ).format(expiry ?: return null)
        return raw.replace(" ", "\n")
    }

    private fun activationNote(info: PackageInfo, count: Int, hasActive: Boolean): String? {
        // canActivate must be exactly true and isExpired exactly false; a null in either gives no
        // note.
        if (info.canActivate == true && info.isExpired == false) {
            // The single text is used when this is the only current package or when no package in
            // the list is ACTIVE.
            return if (count == 1 || !hasActive)
                LocaleHolder.getMyPackageActivateSingleInformation()
            else LocaleHolder.getMyPackageActivateMultipleInformation()
        }
        return null
    }

    private fun parseDate(date: String?): Date? {
        // A null or unparseable date yields null, which expiryLabel shows as ExpiryDate.Hidden.
        return try {
            // The input must start with the shape yyyy-MM-dd HH:mm; other shapes throw
            // ParseException and end up as null.
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm",
                Locale(languageCodeHelper.identifier.split("_", "-").first()),
            ).parse(date ?: return null)
        } catch (e: ParseException) {
            null
        }
    }

    private fun orderStatus(orders: List<Order>): DeliveryStatus {
        val paidOrCharged = orders.filter {
            it.state == PaymentStatus.PAID || it.state == PaymentStatus.WAITING
        }
        val expiringSoon =
            paidOrCharged.any { it.isExpiringSoon() }
        val recentlyFailed = orders.any {
            (it.state == PaymentStatus.FAILED || it.state == PaymentStatus.REFUNDED) &&
                it.isRecent()
        }

        // The branches are checked in order. A PAID or WAITING order that is expiring soon gives
        // DELAYED even when failed orders exist. REFUNDED is reached only when no order is PAID or
        // WAITING and a FAILED or REFUNDED order is recent.
        return when {
            expiringSoon -> DeliveryStatus.DELAYED
            paidOrCharged.isNotEmpty() -> DeliveryStatus.IN_PROGRESS
            recentlyFailed -> DeliveryStatus.REFUNDED
            else -> DeliveryStatus.NONE
        }
    }

    private fun expiryDateText(packages: List<PackageInfo>): String? {
        // Once the grace date has passed, no grace period text is shown.
        if (isExpired(packages)) {
            return null
        }
        return earliestExpiryDate(packages)?.let(::formatLocalDate)
    }

    private fun earliestExpiryDate(packages: List<PackageInfo>): LocalDateTime? {
        // Takes the graceDate of the first package in list order that has a non-empty value; dates
        // of later packages are not compared.
        return packages
            .firstNotNullOfOrNull { info ->
                info.graceDate.takeIf { !it.isNullOrEmpty() }
            }
            ?.let(DateLanguageFormatter::parseDate)
    }

    private fun simDeadlineText(packages: List<PackageInfo>): String? {
        // Without the SimActivationDeadline flag, no deadline text is built at all.
        if (!featureFlagUseCase.isEnabled(FeatureFlag.SimActivationDeadline)) return null

        // As with the grace date, the first non-empty activateUntil in list order is used.
        val activateUntil = packages
            .firstNotNullOfOrNull { info ->
                info.activateUntil.takeIf { !it.isNullOrEmpty() }
            } ?: return null

        return DateLanguageFormatter.parseDate(activateUntil)?.let(::formatLocalDate)
    }

    private fun formatLocalDate(date: LocalDateTime): String {
        // The medium localized date style drops the time of day. The locale comes from
        // DateLanguageFormatter.formatLocale, not from the identifier split used by the
        // SimpleDateFormat helpers.
        return date.toJavaLocalDateTime()
            .format(
                DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                    .withLocale(Locale(DateLanguageFormatter.formatLocale(languageCodeHelper.identifier)))
            )
    }

    private fun isExpired(packages: List<PackageInfo>): Boolean {
        val expiry = earliestExpiryDate(packages) ?: return false
        // Compares against the system clock in the default zone, not against a passed-in Clock as
        // remainingDays does; no grace date means not expired.
        return expiry < kotlinx.datetime.Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    }
}
