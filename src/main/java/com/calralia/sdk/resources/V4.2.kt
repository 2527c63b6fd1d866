package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

@Serializable
class V4 {

    @Serializable
    class Auth(private val parent: V4? = null) {
        @Serializable
        @AuthVerifyPathAnnotation(path = "social")
        class Social(private val parent: Auth = Auth()) {
            @Serializable
            @AuthVerifyPathAnnotation(path = "facebook")
            class Facebook(private val parent: Social = Social())
            @Serializable
            @AuthVerifyPathAnnotation(path = "google")
            class Google(private val parent: Social = Social())
            @Serializable
            @AuthVerifyPathAnnotation(path = "google-custom")
            class GoogleV2(private val parent: Social = Social())
        }
        @Serializable
        @AuthVerifyPathAnnotation(path = "email/verify")
        class Verify(private val parent: Auth = Auth())
    }
}
