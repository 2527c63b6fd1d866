/*
 * Pairs an authentication context and listener with a request id that defaults to a fresh random
 * UUID string; the private constructor leaves nested SimpleAuthRequest as the way to build one.
 */
package app.auth2

import com.paypal.android.platform.authsdk.authinterface.Authentication
import com.paypal.android.platform.authsdk.authinterface.AuthenticationContext
import java.util.UUID

abstract class BaseAuthRequest private constructor(
    val context: AuthenticationContext,
    val listener: Authentication.Listener,
    val requestId: String = UUID.randomUUID().toString()
) {
    class SimpleAuthRequest(
        authenticationContext: AuthenticationContext,
        listener: Authentication.Listener
    ) : BaseAuthRequest(authenticationContext, listener)
}
