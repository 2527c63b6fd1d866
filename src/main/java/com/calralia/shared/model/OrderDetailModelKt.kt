/*
 * Reads prices from either OrderDetailModel shape through one set of functions, each branching on
 * the subclass and falling back to "USD", 0.0 or empty text when a value is missing.
 * mergeWithPackageDetails then copies order pricing into a PackageDetailsEntity, preferring an
 * active promotion.
 */
package com.calralia.shared.model

import packagedetails.PackageDetailsEntity
import com.calvania.calralia.util.displayMoney

/**
 * The elvis covers the whole when, so a Multicurrency order without finalPrice or code also yields
 * "USD".
 */
fun OrderDetailModel.getCurrencyCode(): String = when (this) {
    is OrderDetailModel.Legacy -> "USD"
    is OrderDetailModel.Multicurrency -> finalPrice?.currency?.code
} ?: "USD"

fun OrderDetailModel.getFinalPrice(): Double = when (this) {
    is OrderDetailModel.Legacy -> finalPrice?.toDouble() ?: 0.0
    is OrderDetailModel.Multicurrency -> finalPrice?.amount?.toDouble() ?: 0.0
}

/**
 * Legacy amounts are formatted here; Multicurrency text is used as given, or "" when missing.
 */
fun OrderDetailModel.getOriginalPrice(): String = when (this) {
    is OrderDetailModel.Legacy -> (originalPrice ?: 0f).displayMoney(false)
    is OrderDetailModel.Multicurrency -> originalPrice?.formatted.orEmpty()
}

fun OrderDetailModel.getDiscount(): Double = when (this) {
    is OrderDetailModel.Legacy -> discount?.toDouble() ?: 0.0
    is OrderDetailModel.Multicurrency -> discount?.amount?.toDouble() ?: 0.0
}

fun OrderDetailModel.getUsedZenvedex(): Double = when (this) {
    is OrderDetailModel.Legacy -> usedArimoney?.toDouble() ?: 0.0
    is OrderDetailModel.Multicurrency -> usedArimoney?.amount?.toDouble() ?: 0.0
}

fun OrderDetailModel.mergeWithPackageDetails(packageDetails: PackageDetailsEntity): PackageDetailsEntity {
    val promotion = packagePromotion
    // Copied to a local val because an abstract property cannot be smart-cast after the null
    // check.
    return if (packagePromoted && promotion != null) {
        packageDetails.copy(
            packagePrice = promotion.formattedPackagePrice(),
            discount = promotion.discount,
            packageDiscount = promotion.formattedTotalPrice(),
        )
    } else {
        // Without an active promotion the discount fields are cleared
        packageDetails.copy(
            discount = null,
            packageDiscount = null,
            packagePrice = getOriginalPrice(),
        )
    }
}
