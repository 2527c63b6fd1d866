package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

@Serializable
@AuthVerifyPathAnnotation("v4")
class V4 {
    /**
     * Each class defaults its parent to a fresh instance, so constructing a leaf builds the whole
     * V4 chain.
     */
    @Serializable
    @AuthVerifyPathAnnotation("auth")
    class Auth(private val parent: V4 = V4()) {
        @Serializable
        @AuthVerifyPathAnnotation("login")
        class Login(private val parent: Auth = Auth())

        @Serializable
        @AuthVerifyPathAnnotation("sso-login")
        class SSOLogin(private val parent: V4.Auth = V4.Auth()) {

            /**
             * This nested Auth shadows V4.Auth inside SSOLogin, so SSOLogin's own parent type is
             * written as V4.Auth to point at the outer one.
             */
            @Serializable
            @AuthVerifyPathAnnotation("auth")
            class Auth(private val parent: SSOLogin = SSOLogin())

            @Serializable
            @AuthVerifyPathAnnotation("init")
            class Init(private val parent: SSOLogin = SSOLogin())

        }

    }

}
