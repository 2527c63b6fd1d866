package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

// Welcome resource nested under the current user in the user resource tree.
@Serializable
class V4 {
    /**
     * Each nested class holds its parent as a default-constructed field, so building a WelcomeRes
     * with no arguments yields the full chain.
     */
    @Serializable
    class UsersRes(
        private val parent: V4 = V4()
    ) {
        @Serializable
        class Me(
            private val parent: UsersRes = UsersRes()
        ) {
            /**
             * The annotation on parent, not on this class, carries the "welcome" path segment.
             */
            @Serializable
            class WelcomeRes(
                @AuthVerifyPathAnnotation("welcome")
                private val parent: Me = Me()
            )
        }
    }
}
