/*
 * Pairs an access token with an optional refresh token and optional expiry text.
 */
package app.database

import com.calralia.sdk.model.AccessToken

data class GetTokenInfo(
  val token: AccessToken,
  val refreshToken: AccessToken?,
  val expires: String?,
)
