/*
 * Copies a referral row's banner flag, code and link into the SDK Referral.
 */
package app.mapper

import app.database.ReferralDBO
import com.calralia.sdk.model.Referral

fun ReferralDBO.toReferralInfo(): Referral {
    return Referral(
        showBanner = show_banner,
        code = code,
        link = link,
    )
}
