/*
 * Declares typed Ktor resource routes under "auth", each nested class appending one segment, e.g.
 * auth/refresh.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("auth")
class Auth {
    /**
     * The default parent lets callers build the route without passing an Auth instance.
     */
    @Serializable
    @Resource("new-token")
    class NewToken(val parent: Auth = Auth())

    @Serializable
    @Resource("refresh")
    class Refresh(val parent: Auth = Auth())

    @Serializable
    @Resource("register")
    class Register(val parent: Auth = Auth())

    @Serializable
    @Resource("zendesk")
    class Zendesk(val parent: Auth = Auth())
}
