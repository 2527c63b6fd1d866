/*
 * Builds the SDK User from a stored user row. It nests a Ranking built through toRankingEntry with
 * the given image row and a Referral built through toReferralInfo. All three related rows are
 * non-null parameters, so they must be loaded first.
 */
package app.mapper

import app.database.ImageDBO
import app.database.RankingDBO
import app.database.ReferralDBO
import app.database.UserRecord
import com.calralia.sdk.model.User

fun UserRecord.toReferralPackage(
    ranking: RankingDBO,
    referralDBO: ReferralDBO,
    imageDBO: ImageDBO,
): User {
    return User(
        zenvedex = zenvedex,
        canSetPassword = can_set_password,
        email = email,
        firstName = first_name,
        id = id.toInt(),
        isNewsletter = is_newsletter,
        lastName = last_name,
        name = name,
        ranking = ranking.toRankingEntry(imageDBO),
        referral = referralDBO.toReferralInfo(),
        isFreemiumClaimable = isFreemiumClaimable,
    )
}
