/*
 * Builds a Renewal model from its entity, converting status and price through their mappers and
 * treating each missing unlimited flag as false.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.RenewalEntity
import com.calralia.sdk.model.Renewal

internal fun RenewalEntity.toRenewal(): Renewal = Renewal(
    status = statusEntity.toRenewalStatus(),
    validity = validity,
    price = price?.toPrice(),
    data = data,
    voice = voice,
    text = text,
    isUnlimited = isUnlimited ?: false,
    isUnlimitedText = isUnlimitedText ?: false,
    isUnlimitedVoice = isUnlimitedVoice ?: false
)
