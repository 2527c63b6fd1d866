/*
 * Converts an SDK Package into the PackageDetails shown on package cards, replacing missing values
 * with display defaults. Voice and SMS go through the two mappers, which give Unlimited when the
 * flag is true, the amount as text when present, and Hidden otherwise.
 */
package packagedetail2

import app.zentalix.components.ExpiryDate
import app.links.LinkTarget
import com.calralia.sdk.model.Package

fun Package.mapDataInfo(): ExpiryDate = when {
    // Comparing with true lets a null flag fall through to the amount check.
    this.isUnlimitedVoice == true -> ExpiryDate.Unlimited
    this.voice != null -> ExpiryDate.Custom("${this.voice}")
    else -> ExpiryDate.Hidden
}

/**
 * A null text yields Hidden, so no SMS amount is shown rather than an empty text.
 */
fun Package.mapSmsInfo(): ExpiryDate = when {
    this.isUnlimitedText == true -> ExpiryDate.Unlimited
    this.text != null -> ExpiryDate.Custom("${this.text}")
    else -> ExpiryDate.Hidden
}

fun Package.toPackageDetails(
    freemiumItem: FreemiumOption = FreemiumOption.None.INSTANCE,
): PackageDetails {
    val operator = this.operator

    // Only the first promotion feeds the three discount fields, and with no promotions they stay
    // null. A null country list becomes one entry taken from singleCountry, or an empty title.
    return PackageDetails(
        title = operator?.title ?: "",
        logo = operator?.image?.url?.let(LinkTarget::UrlLink) ?: LinkTarget.NoLink,
        countries = operator?.country?.map { it.title }
            ?: listOf(operator?.singleCountry?.title ?: ""),
        discount = this.promotions.firstOrNull()?.discount,
        discountedPrice = this.promotions.firstOrNull()?.price?.formatted,
        promotionIsExpireDate = this.promotions.firstOrNull()?.endDate,
        hasStock = this.isStock ?: true,
        fairUsage = this.fairUsagePolicy,
        data = if (this.unlimited == true) ExpiryDate.Unlimited else ExpiryDate.Custom(this.data ?: ""),
        sms = mapSmsInfo(),
        minutes = mapDataInfo(),
        validity = this.day ?: 0,
        price = this.price?.formatted ?: "",
        isPopular = this.isPopular,
        freemiumItem = freemiumItem,
    )
}
