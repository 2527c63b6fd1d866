package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

/**
 * V2 API root with the nested DeleteReasons, GatewaysRes and Languages paths,
 * each holding an optional parent.
 */
@Serializable
class V2 {
    /**
     * Each nested class defaults its parent to a fresh V2, so callers can build the path without
     * supplying the root.
     */
    @Serializable
    @ReleaseVersionPathAnnotation(path = "deletereasons")
    class DeleteReasons(
        private val parent: V2 = V2(),
    )

    @Serializable
    @ReleaseVersionPathAnnotation(path = "gateways")
    class GatewaysRes(
        private val parent: V2 = V2(),
    )

    /**
     * No trailing comma here, unlike the siblings.
     */
    @Serializable
    @ReleaseVersionPathAnnotation(path = "languages")
    class Languages(
        private val parent: V2 = V2()
    )
}
