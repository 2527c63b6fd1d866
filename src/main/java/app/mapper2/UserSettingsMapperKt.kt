/*
 * Converts user settings both ways. Only currency and the loyalty-welcome flag go into the entity,
 * while reading an entity also brings back invitations and zenvedexExpireAt.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.UserSettingEntity
import com.calralia.sdk.model.UserSettingsParams

internal fun UserSettingsParams.toEntity(): UserSettingEntity = UserSettingEntity(
    currency = currency,
    isLoyaltyWelcomeViewed = isLoyaltyWelcomeViewed
)

/**
 * A null loyalty flag becomes false, and null invitations become empty.
 */
internal fun UserSettingEntity.toParams(): UserSettingsParams = UserSettingsParams(
    currency = currency,
    isLoyaltyWelcomeViewed = isLoyaltyWelcomeViewed ?: false,
    companyInvitations = companyInvitations.orEmpty(),
    zenvedexExpireAt = zenvedexExpireAt
)
