package app.mapper

import app.database.ImageDBO
import app.database.RankingDBO
import app.database.ReferralDBO
import app.database.UserRecord
import com.calralia.sdk.model.User

/**
 * Builds a User from the stored row plus its ranking, referral and ranking image.
 */
fun UserRecord.toReferralPackage(
    ranking: RankingDBO,
    referralDBO: ReferralDBO,
    imageDBO: ImageDBO,
): User {
    return User(
        zenvedex = zenvedex,
        canSetPassword = isCanSetPassword,
        email = email,
        firstName = firstName,
        id = id.toInt(),
        isNewsletter = isNewsletter,
        lastName = lastName,
        name = name,
        ranking = ranking.toRankingEntry(imageDBO),
        referral = referralDBO.toReferralInfo(),
        isFreemiumClaimable = isFreemiumClaimable,
    )
}
