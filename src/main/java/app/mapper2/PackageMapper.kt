/*
 * Turns a network package, which arrives as either a Regular or a WithoutPrice variant, into the
 * single SDK Package type. toPackage picks the variant and hands off to one of two private
 * builders that fill the same fields and differ only in how price is set. Nested operator,
 * promotions and freemium parts are converted by their own mappers, and the PackageInfo and
 * PackageLocal mappers reach this code through toPackage.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.PackageEntity
import com.calralia.sdk.model.Package

internal fun PackageEntity.toPackage(): Package {
    // Both subtypes are listed with no else, so a new PackageEntity subtype will not compile here
    // until a builder handles it.
    return when (this) {
        is PackageEntity.Regular -> toRegularPackage()
        is PackageEntity.WithoutPrice -> toPackageWithoutPrice()
    }
}

/**
 * Same fields as toPackageWithoutPrice apart from price, so a new Package field must be added to
 * both; a missing isPopular becomes false and missing promotions an empty list (promotions without a price are dropped).
 */
private fun PackageEntity.Regular.toRegularPackage(): Package {
    // Regular may still lack a price, so price is converted only when set and otherwise stays
    // null; the entity's unlimitedText and unlimitedVoice feed the model's isUnlimitedText and
    // isUnlimitedVoice.
    return Package(
        id = id,
        slug = slug,
        type = type,
        price = price?.toPrice(),
        amount = amount,
        day = day,
        validity = validity,
        unlimited = unlimited,
        isUnlimitedText = unlimitedText,
        isUnlimitedVoice = unlimitedVoice,
        trafficPolicy = trafficPolicy,
        activation = activation,
        order = order,
        isActive = isActive,
        isExpired = isExpired,
        remaining = remaining,
        expiredAt = expiredAt,
        title = title,
        data = data,
        note = note,
        shortInfo = shortInfo,
        operator = operator?.toOperator(),
        canActivate = canActivate,
        isPopular = isPopular ?: false,
        zentaLixId = zentaLixId,
        status = status,
        isStock = isStock,
        callingCredit = callingCredit,
        fairUsagePolicy = fairUsagePolicy,
        voice = voice,
        text = text,
        promotions = promotions?.mapNotNull { it.toPromotion() } ?: emptyList(),
        freemium = freemium?.toFreemium()
    )
}

/**
 * Handles the WithoutPrice variant; with no price to read, the model's price is fixed to null, and
 * a missing operator or freemium also stays null.
 */
private fun PackageEntity.WithoutPrice.toPackageWithoutPrice(): Package {
    return Package(
        id = id,
        slug = slug,
        type = type,
        price = null,
        amount = amount,
        day = day,
        validity = validity,
        unlimited = unlimited,
        isUnlimitedText = unlimitedText,
        isUnlimitedVoice = unlimitedVoice,
        trafficPolicy = trafficPolicy,
        activation = activation,
        order = order,
        isActive = isActive,
        isExpired = isExpired,
        remaining = remaining,
        expiredAt = expiredAt,
        title = title,
        data = data,
        note = note,
        shortInfo = shortInfo,
        operator = operator?.toOperator(),
        canActivate = canActivate,
        isPopular = isPopular ?: false,
        zentaLixId = zentaLixId,
        status = status,
        isStock = isStock,
        callingCredit = callingCredit,
        fairUsagePolicy = fairUsagePolicy,
        voice = voice,
        text = text,
        promotions = promotions?.mapNotNull { it.toPromotion() } ?: emptyList(),
        freemium = freemium?.toFreemium()
    )
}
