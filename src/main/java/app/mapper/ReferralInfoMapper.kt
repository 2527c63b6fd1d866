package app.mapper

import app.database.ReferralDBO
import com.calralia.sdk.model.Referral

/**
 * Maps the stored banner flag and referral code and link into the SDK model.
 */
fun ReferralDBO.toReferralInfo(): Referral {
    return Referral(
        isShowBanner = showBanner,
        code = code,
        link = link,
    )
}
