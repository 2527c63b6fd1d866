package app.mapping

import app.catalog.ProductDetail
import app.catalog.ProductPlan
import app.collections.emptyPriceRange
import kotlinx.collections.immutable.toImmutableList
import app.collections.toPriceRange
import app.extensions.isCallPlan
import app.extensions.isDataOnlyPlan
import app.extensions.isHidden
import app.extensions.isLocalOnlyPlan
import app.icons.ArrowUpTray
import app.icons.ChartBarSquare
import app.icons.FairUsageIcon
import app.icons.InformationCircle
import app.icons.UserCircle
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
    val sims = mutableListOf<ZentaLixUI>()
    val topups = mutableListOf<ZentaLixUI>()
    val local = mutableListOf<ZentaLixUI>()
    val esims = mutableListOf<ZentaLixUI>()

    // Each bucket keeps the input order of its packages.
    packages.forEach { pkg ->
        val simUI = pkg.toZentaLixUI()
        // Branches are checked in order and the first match wins, so a package that passes more
        // than one check lands only in the earliest list. A package that passes none of them is
        // dropped.
        when {
            pkg.isCallPlan() -> esims.add(simUI)
            pkg.isDataOnlyPlan() -> sims.add(simUI)
            pkg.isHidden() -> topups.add(simUI)
            pkg.isLocalOnlyPlan() -> local.add(simUI)
        }
    }

    return ProductPlan(
        esims = esims.toImmutableList(),
        local = local.toImmutableList(),
        topups = topups.toImmutableList(),
        sims = sims.toImmutableList()
    )
}

/**
 * Builds plan-details list items from a package.
 */
fun buildPlanDetails(pkg: Package, isRoutingVisible: Boolean): List<PlanDetailsItem> {
    val details = mutableListOf<PlanDetailsItem>()
    val operator = pkg.operator
    val callingCredit = pkg.callingCredit

    // Optional rows are added only when their source value is non-null, and they keep this fixed
    // order on screen.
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
    // The eKYC row is always added, even when operator is null, so the list is never empty.
    details.add(
        PlanDetailsItem(
            title = if (operator?.isKycOneTime == true) "eKYC - Temporary" else "eKYC - Standard",
            description = when (operator?.kycVerify) {
                1 -> {
                    // Inside this branch operator is smart-cast to non-null, because `when` on a
                    // null operator gives null, which never matches 1.
                    if (operator.isKycOneTime) {
                        "You have 72 hours to purchase this eSIM once your documents are verified — verification"
                    } else {
                        "Once your documents are verified, you can purchase this eSIM until your submitted documents expire."
                    }
                }

                else -> "Not Required"
            },
            icon = IconGroup.UserCircle
        )
    )
    if (operator?.isRechargeability == true) {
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
    // Packages whose operator or grouping key is null all fall into one shared group under the
    // null key.
    return this.packages
        .groupBy { it.operator?.groupBy }
        .map { (_, packages) ->
            val operator = packages.firstOrNull()?.operator
            val categories = groupPackagesByType(packages)

            PackageOperatorUI(
                countryRegionSlug = this.slug,
                countryRegionId = this.id,
                countryRegionTitle = this.title,
                countryFlagImage = this.image,
                operatorId = operator?.id ?: -1,
                operatorTitle = operator?.title.orEmpty(),
                type = operator?.type2.orEmpty(),
                info = operator?.info.orEmpty(),
                operatorImage = operator?.image,
                country = operator?.country.orEmpty(),
                singleCountry = operator?.singleCountry,
                kycVerify = operator?.kycVerify ?: 0,
                isPrepaid = operator?.isPrepaid ?: false,
                isMultiPackage = operator?.isMultiPackage ?: false,
                phones = operator?.phones,
                rawPlanType = operator?.rawPlanType.orEmpty(),
                activationPolicy = operator?.activationPolicy.orEmpty(),
                isRechargeability = operator?.isRechargeability ?: false,
                otherInfo = operator?.otherInfo,
                networks = operator?.networks.orEmpty(),
                isDataRoaming = operator?.isDataRoaming ?: false,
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
                routing = operator?.routing,
                isKycAddRequired = operator?.isKycAddrRequired ?: false,
                packages = categories
            )
        }
}

/**
 * Converts a [CountryOperator] to a [NetworkCountryItem].
 */
fun CountryOperator.toNetworkCountryItem(): NetworkCountryItem = NetworkCountryItem(
    title = this.title,
    flagUrl = this.image?.url ?: "",
    networks = this.networks
)

/**
 * Converts a [PackageOperatorUI] to a [ProductDetail].
 */
fun PackageOperatorUI.toEsimCountryItem(
    esimType: EsimType,
    isEsimFreeOfCharge: Boolean
): ProductDetail = ProductDetail(
    operatorId = operatorId,
    operatorLegelName = countryRegionTitle,
    operatorTitle = operatorTitle,
    operatorFlagUrl = countryFlagImage?.url.orEmpty(),
    operatorImageUrl = operatorImage?.url.orEmpty(),
    isEsimFreeOfCharge = isEsimFreeOfCharge,
    planDetails = info.toPriceRange(),
    networks = networks.toPriceRange(),
    planDetailsItems = emptyPriceRange(),
    esimType = esimType,
    firstPackageId = firstPackageId,
    planSize = country.size
)

/**
 * Converts a [Package] to a [ZentaLixUI].
 */
fun Package.toZentaLixUI(): ZentaLixUI = ZentaLixUI(
    packageId = id,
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
        ?.percentage
        ?.let {
            // Formats the percentage followed by a space and a percent sign, for example 20
            // becomes "20 %". The percent sign is passed as an argument so that it is not read as
            // a format specifier.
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
    kycVerify = operator?.kycVerify,
    kycRestriction = operator?.kycRestriction,
    isKycOneTime = operator?.isKycOneTime,
    isOperatorKyc = operator?.isOperatorKyc,
    kycType = operator?.kycType,
    kycAddRequired = operator?.isKycAddrRequired
)

/**
 * Converts a [CountryRegionPackage] to a [SuggestedPlanUI].
 */
fun CountryRegionPackage.toRegionPackageItem(): SuggestedPlanUI = SuggestedPlanUI(
    planId = this.id,
    title = this.title,
    imageUrl = this.image.url,
    slug = this.slug,
    amount = this.price.amount,
    minorAmount = this.price.minorAmount,
    formattedPrice = this.price.formatted,
    currencyCode = this.price.currency.code
)
