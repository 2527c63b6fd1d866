package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

// Nested resources for the user, users, me and air-money paths, each wrapping its parent resource.
@Serializable
class V4 {
    /**
     * Each nested class holds its parent as a default-constructed property, so building the
     * deepest resource with no arguments builds the whole chain up to V4.
     */
    @Serializable
    class UserRes(
        @AuthVerifyPathAnnotation("user") val parent: V4 = V4()
    ) {
        @Serializable
        class Me(
            @AuthVerifyPathAnnotation("me") val parent: UserRes = UserRes()
        )
    }

    @Serializable
    class UsersRes(
        @AuthVerifyPathAnnotation("users") val parent: V4 = V4()
    ) {
        @Serializable
        class Me(
            @AuthVerifyPathAnnotation("me") val parent: UsersRes = UsersRes()
        ) {
            /**
             * The parent chain from here runs users, me, zenvedex, each segment taken from its
             * annotation.
             */
            @Serializable
            class ZenveDexRes(
                @AuthVerifyPathAnnotation("zenvedex") val parent: Me = Me()
            )
        }
    }
}
