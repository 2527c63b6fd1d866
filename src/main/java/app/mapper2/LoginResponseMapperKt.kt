/*
 * Turns a login response into LoginInformation. A missing refreshToken becomes an empty
 * AccessToken.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.LoginResponse
import com.calralia.sdk.model.AccessToken
import com.calralia.sdk.model.LoginInformation
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Clock

/**
 * expires is computed at mapping time as now plus expiresIn seconds. For example, 3600 gives one
 * hour ahead, and null gives the current instant.
 */
internal fun LoginResponse.toUserSession(): LoginInformation = LoginInformation(
    token = AccessToken(value = token),
    refreshToken = AccessToken(value = refreshToken.orEmpty()),
    expires = Clock.System.now().plus((expiresIn ?: 0).seconds),
    user = user.toUser(),
    isFirstLogin = isFirstLogin,
    voucher = voucher?.toVoucher(),
    reward = reward?.toReward(),
)
