/*
 * Turns the network user entity into the SDK User, with toUser calling toRanking for the user's
 * ranking. KYC counts as required only when settings exist and their flag is true, so null
 * settings or a null flag read as false.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.RankingEntity
import com.calralia.sdk.internal.network.model.UserEntity
import com.calralia.sdk.model.Ranking
import com.calralia.sdk.model.User

/** A missing newsletter choice reads as not subscribed. */
internal fun UserEntity.toUser(): User = User(
    id = id,
    name = name,
    firstName = firstName,
    lastName = lastName,
    email = email,
    zenvedex = zenvedex.toPrice(),
    isNewsletter = isNewsletter ?: false,
    canSetPassword = canSetPassword,
    referral = referral.toReferral(),
    ranking = ranking.toRanking(),
    isFreemiumClaimable = isFreemiumClaimable,
    settings = User.Settings(settings?.isKycRequired == true),
)

/**
 * A missing next ranking stays null rather than being given a default.
 */
internal fun RankingEntity.toRanking(): Ranking = Ranking(
    id = id,
    title = title,
    code = code,
    gradientEnd = gradientEnd,
    gradientStart = gradientStart,
    image = image.toImage(),
    cashback = cashback,
    nextRanking = nextRanking?.toNextRanking(),
)
