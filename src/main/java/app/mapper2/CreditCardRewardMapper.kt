/*
 * Copies the three reward notification fields from the network entity into the SDK model
 * unchanged, with no defaults applied.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CreditCardRewardNotificationEntity
import com.calralia.sdk.model.CreditCardRewardNotification

fun CreditCardRewardNotificationEntity.toCreditCardReward(): CreditCardRewardNotification = CreditCardRewardNotification(
    zenvedexReward = zenvedexReward,
    partnerName = partnerName,
    partnerLogo = partnerLogo,
)
