/*
 * Maps a saved card entity to CreditCard, copying card details as they are; campaign info and
 * reward notification convert only when present and stay null otherwise.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CreditCardEntity
import com.calralia.sdk.model.CreditCard

internal fun CreditCardEntity.toCreditCard(): CreditCard = CreditCard(
    id = id,
    name = name,
    alias = alias,
    brand = brand,
    expMonth = expMonth,
    expYear = expYear,
    lastFourDigits = lastFourDigits,
    cardId = cardId,
    isSimProvided = isSimProvided,
    campaignInfo = campaignInfo?.toModel(),
    rewardNotification = rewardNotification?.toCreditCardReward()
)
