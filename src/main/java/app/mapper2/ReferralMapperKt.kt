/*
 * Maps a ReferralEntity to Referral, turning a null code into an empty string.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.ReferralEntity
import com.calralia.sdk.model.Referral

internal fun ReferralEntity.toReferral(): Referral = Referral(
    code = code.orEmpty(),
    link = link,
    showBanner = showBanner,
)
