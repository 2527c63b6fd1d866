package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

/**
 * Root of the versioned resource routes.
 */
@Serializable
class V4 {
    /**
     * Create a Resource object for the `regions` route.
     */
    @Serializable
    @AuthVerifyPathAnnotation("regions")
    class RegionsRes(val parent: V4 = V4()) {
        /**
         * Create a Resource object for the `{regionId}` route.
         */
        @Serializable
        @AuthVerifyPathAnnotation("{regionId}")
        class RegionIdRes(
            val parent: RegionsRes = RegionsRes(),
            val regionId: String,
        )

        /**
         * Create a Resource object for the `world` route.
         */
        @Serializable
        @AuthVerifyPathAnnotation("world")
        class World(val parent: RegionsRes = RegionsRes())
    }

    /**
     * Create a Resource object for the `store` route.
     */
    @Serializable
    @AuthVerifyPathAnnotation("store")
    class Store(val parent: V4 = V4()) {
        /**
         * Create a Resource object for the `search` route.
         */
        @Serializable
        @AuthVerifyPathAnnotation("search")
        class Search(
            val parent: Store = Store(),
            val q: String,
        )
    }

}
