/*
 * Turns catalog packages, operators and regions into UI models for plan lists and plan detail
 * screens. buildOperatorGroups splits a location's packages by the operator's grouping key. It
 * then reads operator fields from the first package of each group and hands that group's packages
 * to groupPackagesByType. groupPackagesByType converts each package with toZentaLixUI and files it
 * into one of four plan buckets. buildPlanDetails and the remaining converters each build a new
 * list or item from one input and keep no state between calls.
 */
package app.mapping

import app.catalog.ProductDetail
import app.catalog.ProductPlan
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.extensions.isCallPlan
import app.extensions.isDataOnlyPlan
import app.extensions.isHidden
import app.extensions.isLocalOnlyPlan
import app.icons.ArrowUpTray
import app.icons.ChartBarSquare
import app.icons.FairUsageIcon
import app.icons.InformationCircle
import app.icons.userCircle
import app.icons.ValidityIcon
import app.icons.IconGroup
import app.plan.PackageOperatorUI
import app.plan.SuggestedPlanUI
import com.calralia.common.io.model.EsimType
import com.calralia.evrerel.screen.PlanDetailsItem
import com.calralia.networks.NetworkCountryItem
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.CountryRegionPackage
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageLocal
import com.calralia.trek.components.ZentaLixUI
import java.util.Locale

/**
 * Groups packages by type.
 */
fun groupPackagesByType(packages: List<Package>): ProductPlan {
    // Bucket names differ from the ProductPlan fields they fill: sims becomes unlimitedDataPlans,
    // topups becomes dvtPlans, local becomes dataPlans and esims becomes unlimitedDVTPlans.
    val sims = mutableListOf<ZentaLixUI>()
    val topups = mutableListOf<ZentaLixUI>()
    val local = mutableListOf<ZentaLixUI>()
    val esims = mutableListOf<ZentaLixUI>()

    packages.forEach { pkg ->
        val simUI = pkg.toZentaLixUI()
        // The first matching check wins. A package that is both a call plan and data-only lands
        // only in esims. A package matching none of the four checks is left out of the result
        // entirely.
        when {
            pkg.isCallPlan() -> esims.add(simUI)
            pkg.isDataOnlyPlan() -> sims.add(simUI)
            pkg.isHidden() -> topups.add(simUI)
            pkg.isLocalOnlyPlan() -> local.add(simUI)
        }
    }

    // Input order is kept within each bucket, so the caller's package order decides display order.
    return ProductPlan(
        dataPlans = local.toImmutableList(),
        dvtPlans = topups.toImmutableList(),
        unlimitedDataPlans = sims.toImmutableList(),
        unlimitedDVTPlans = esims.toImmutableList()
    )
}

/**
 * Builds plan-details list items from a package.
 */
fun buildPlanDetails(pkg: Package, isRoutingVisible: Boolean): List<PlanDetailsItem> {
    val details = mutableListOf<PlanDetailsItem>()
    // When operator is null, the validity, top-up and other-info rows are skipped. The eKYC row
    // still appears, as "eKYC - Standard" with "Not Required".
    val operator = pkg.operator
    val callingCredit = pkg.callingCredit

    // Rows are appended in a fixed order: validity, fair usage, IP routing, calling credit, eKYC,
    // top-up, other info. A screen listing them in order shows that sequence.
    operator?.activationPolicy?.let {
        details.add(
            PlanDetailsItem(
                title = "Validity Policy",
                description = it,
                icon = IconGroup.ValidityIcon
            )
        )
    }
    pkg.fairUsagePolicy?.let {
        details.add(
            PlanDetailsItem(
                title = "Fair usage policy",
                description = it,
                icon = IconGroup.FairUsageIcon
            )
        )
    }
    // The routing row depends only on the caller's flag, not on anything in the package. Its text
    // is fixed.
    if (isRoutingVisible) {
        details.add(
            PlanDetailsItem(
                title = "IP Routing",
                description = "You may notice an alternative IP address with this eSIM. This does not impact your ability to use data.",
                icon = IconGroup.ChartBarSquare
            )
        )
    }
    callingCredit?.let {
        details.add(
            PlanDetailsItem(
                title = "Calling Credit",
                description = it,
                icon = IconGroup.ChartBarSquare
            )
        )
    }
    // The eKYC row is always added, so the list is never empty. For example, a package with no
    // operator and no policies yields exactly that one row.
    details.add(
        PlanDetailsItem(
            title = if (operator?.isKycOneTime == true) "eKYC - Temporary" else "eKYC - Standard",
            description = when (operator?.isKycVerify) {
                // Only the value 1 gives a verification text. Any other number, or a null from a
                // missing operator, gives "Not Required".
                1 -> {
                    // This branch runs only when the subject matched 1, which needs a non-null
                    // operator. That is why operator is read here without a safe call.
                    if (operator.isKycOneTime) {
                        "You have 72 hours to purchase this eSIM once your documents are verified — verification"
                    } else {
                        "Once your documents are verified, you can purchase this eSIM until your submitted documents expire."
                    }
                }

                else -> "Not Required"
            },
            icon = IconGroup.userCircle
        )
    )
    // Comparing with true treats a null rechargeability the same as false, so no top-up row is
    // added.
    if (operator?.rechargeability == true) {
        details.add(
            PlanDetailsItem(
                title = "Top-up Option",
                description = "You can top up this eSIM when your data or validity run out. Top-ups are available once the eSIM is installed.",
                icon = IconGroup.ArrowUpTray
            )
        )
    }
    operator?.otherInfo?.let {
        details.add(
            PlanDetailsItem(
                title = "Other Info",
                description = it,
                icon = IconGroup.InformationCircle
            )
        )
    }

    return details
}

/**
 * Builds the list of [PackageOperatorUI] from a [PackageLocal], grouping
 * packages by their operator's grouping key.
 */
fun PackageLocal.buildOperatorGroups(): List<PackageOperatorUI> {
    // Groups keep the order in which their keys first appear. Packages whose operator or grouping
    // key is null all share the single null-key group.
    return this.packages
        .groupBy { it.operator?.groupBy }
        .map { (_, packages) ->
            val operator = packages.firstOrNull()?.operator
            // Each group gets its own ProductPlan, built only from that group's packages.
            val categories = groupPackagesByType(packages)

            // Missing operator values fall back to defaults: -1 for the id, empty strings or lists
            // for text and collections, false for flags and 0 for the KYC verify level. Fields
            // that remain nullable are passed through as null.
            PackageOperatorUI(
                slug = this.slug,
                countryRegionId = this.id,
                countryRegionTitle = this.title,
                countryFlagImage = this.image,
                operatorId = operator?.id ?: -1,
                operatorTitle = operator?.title.orEmpty(),
                type = operator?.type.orEmpty(),
                info = operator?.info.orEmpty(),
                operatorImage = operator?.image,
                country = operator?.country.orEmpty(),
                singleCountry = operator?.singleCountry,
                isKycVerify = operator?.isKycVerify ?: 0,
                isPrepaid = operator?.isPrepaid ?: false,
                isMultiPackage = operator?.isMultiPackage ?: false,
                phones = operator?.phones,
                rawPlanType = operator?.rawPlanType.orEmpty(),
                activationPolicy = operator?.activationPolicy.orEmpty(),
                rechargeability = operator?.rechargeability ?: false,
                otherInfo = operator?.otherInfo,
                networks = operator?.networks.orEmpty(),
                dataRoaming = operator?.dataRoaming ?: false,
                rawApnType = operator?.rawApnType,
                apnSingle = operator?.apnSingle,
                kycExpiryDuration = operator?.kycExpiryDuration,
                kycRestriction = operator?.kycRestriction,
                isKycOneTime = operator?.isKycOneTime ?: false,
                isOperatorKyc = operator?.isOperatorKyc ?: false,
                regionSlug = operator?.regionSlug,
                region = operator?.region,
                regionId = operator?.regionId,
                firstPackageId = packages.firstOrNull()?.id,
                kycType = operator?.kycType,
                operatorLegalName = operator?.operatorLegalName,
                privacyPolicyUrl = operator?.privacyPolicyUrl,
                isRouting = operator?.isRouting,
                kycAddRequired = operator?.kycAddrRequired ?: false,
                packageSections = categories
            )
        }
}

/**
 * Converts a [CountryOperator] to a [NetworkCountryItem].
 */
fun CountryOperator.toNetworkCountryItem(): NetworkCountryItem = NetworkCountryItem(
    country = this.title,
    countryFlagUrl = this.image?.url ?: "",
    networkItems = this.networks
)

/**
 * Converts a [PackageOperatorUI] to a [ProductDetail].
 */
fun PackageOperatorUI.toEsimCountryItem(
    esimType: EsimType,
    isEsimFreeOfCharge: Boolean
): ProductDetail = ProductDetail(
    operatorId = operatorId,
    countryName = countryRegionTitle,
    esimName = operatorTitle,
    countryFlagUrl = countryFlagImage?.url.orEmpty(),
    esimImageUrl = operatorImage?.url.orEmpty(),
    isEsimCompatible = isEsimFreeOfCharge,
    planDetails = info.toImmutableList(),
    networkItems = networks.toImmutableList(),
    planDetailsItems = persistentListOf(),
    esimType = esimType,
    firstPackageId = firstPackageId,
    countryCount = country.size
)

/**
 * Converts a [Package] to a [ZentaLixUI].
 */
fun Package.toZentaLixUI(): ZentaLixUI = ZentaLixUI(
    id = id,
    data = data.orEmpty(),
    minutes = voice?.toString(),
    sms = text?.toString(),
    formattedPrice = price?.formatted.orEmpty(),
    promotedPrice = promotions.firstOrNull()
        ?.price
        ?.formatted
        .orEmpty(),
    promotionPercentage = promotions
        .firstOrNull()
        ?.discount
        ?.let {
            // Only the first promotion's discount is shown. A discount of 20 becomes "20 %", with
            // a space before the sign. With no promotions this stays null, while promotedPrice
            // becomes an empty string.
            String.format(
                Locale.getDefault(),
                "%s %s",
                it,
                "%",
            )
        },
    currency = price?.currency?.code.orEmpty(),
    hasPromotion = promotions.isNotEmpty(),
    description = shortInfo.orEmpty(),
    callingCreditInfo = callingCredit.orEmpty(),
    validity = day,
    isStock = isStock,
    isKycVerify = operator?.isKycVerify,
    kycRestriction = operator?.kycRestriction,
    isKycOneTime = operator?.isKycOneTime,
    isOperatorKyc = operator?.isOperatorKyc,
    kycType = operator?.kycType,
    kycAddRequired = operator?.kycAddrRequired
)

/**
 * Converts a [CountryRegionPackage] to a [SuggestedPlanUI].
 */
fun CountryRegionPackage.toRegionPackageItem(): SuggestedPlanUI = SuggestedPlanUI(
    id = this.id,
    title = this.title,
    imageUrl = this.image.url,
    slug = this.slug,
    amount = this.price.amount,
    minorAmount = this.price.minorAmount,
    formattedPrice = this.price.formatted,
    currency = this.price.currency.code
)
