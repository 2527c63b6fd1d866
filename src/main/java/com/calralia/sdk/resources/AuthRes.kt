/*
 * Declares type-safe Ktor resource paths under auth, where each nested class's parent property
 * prefixes its segment, so Code resolves to auth/verify/code.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("auth")
@Serializable
class AuthRes {
    @Resource("verify")
    @Serializable
    class Verify(val parent: AuthRes = AuthRes()) {
        @Resource("code")
        @Serializable
        class Code(val parent: Verify = Verify())
    }

    @Resource("reset")
    @Serializable
    class Reset(val parent: AuthRes = AuthRes())

    @Resource("forgot")
    @Serializable
    class Forgot(val parent: AuthRes = AuthRes())

    @Resource("logout")
    @Serializable
    class Logout(val parent: AuthRes = AuthRes())
}
