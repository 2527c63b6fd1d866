/*
 * Wraps the SSO login response's url in the SDK SsoLoginResponse model.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.SSOLoginResponse
import com.calralia.sdk.model.SsoLoginResponse

internal fun SSOLoginResponse.toSsoLoginResponse() = SsoLoginResponse(url = url)
