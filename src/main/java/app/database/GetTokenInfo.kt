package app.database

import com.calralia.sdk.model.AccessToken2

/**
 * Token row; only the main token is required, refreshToken and expires may be null.
 */
data class GetTokenInfo(
  val token: AccessToken2,
  val refreshToken: AccessToken2?,
  val expires: String?,
)
