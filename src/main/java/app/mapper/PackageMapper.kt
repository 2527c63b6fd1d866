/*
 * Turns a stored PackageRecord into the SDK Package, combining the row's fields with the
 * promotions and Operator the caller supplies. Most fields are copied directly, and packageId and
 * orderId are renamed to id and order.
 */
package app.mapper

import app.database.PackageRecord
import com.calralia.sdk.model.Freemium
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Promotion

fun PackageRecord.toPackage(
    promotions: List<Promotion>,
    operator: Operator,
): Package {
    return Package(
        id = packageId,
        slug = slug,
        type = type,
        price = price,
        amount = amount,
        day = day,
        unlimited = unlimited,
        isUnlimitedText = isUnlimitedText,
        isUnlimitedVoice = isUnlimitedVoice,
        trafficPolicy = trafficPolicy,
        activation = activation,
        order = orderId,
        isActive = isActive,
        isExpired = isExpired,
        remaining = remaining,
        expiredAt = expiredAt,
        isPopular = isPopular,
        title = title,
        data = data,
        note = note,
        shortInfo = shortInfo,
        operator = operator,
        canActivate = canActivate,
        zentaLixId = zentaLixId,
        status = status,
        isStock = isStock,
        callingCredit = callingCredit,
        fairUsagePolicy = fairUsagePolicy,
        voice = voice,
        text = text,
        validity = validity,
        promotions = promotions,
        freemium = if (freemiumShareLink != null && isFreemium != null) {
            // This branch runs only when both freemium columns are non-null, and that check lets
            // Kotlin smart-cast them to non-null types here.
            Freemium(
                isFreemium = isFreemium,
                shareLink = freemiumShareLink,
            )
        } else {
            // If either column is missing, no Freemium is built at all. For example, isFreemium =
            // true with no share link gives freemium = null rather than a partial object.
            null
        },
    )
}
