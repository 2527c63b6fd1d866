package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

@Serializable
class V2 {

    @Serializable @ReleaseVersionPathAnnotation("releases")
    class Releases(private val parent: V2 = V2()) {

        /**
         * The "{version}" placeholder matches the name of the version property below, so keep both
         * names in step when renaming.
         */
        @Serializable @ReleaseVersionPathAnnotation("{version}")
        class Version(
            private val parent: Releases = Releases(),
            private val version: String
        )
    }

    @Serializable @ReleaseVersionPathAnnotation("store")
    class Store(private val parent: V2 = V2()) {

        @Serializable @ReleaseVersionPathAnnotation("recently")
        class Recently(private val parent: Store = Store())

        @Serializable @ReleaseVersionPathAnnotation("search")
        class Search(private val parent: Store = Store(), private val q: String)
    }
}
