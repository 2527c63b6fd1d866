/*
 * Describes the URL hierarchy for the universal-sims API as Ktor type-safe resources. Each nested
 * class adds one path segment below the resource held in its `parent`, and its other properties
 * become query parameters.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Resource("universal-sims")
class UniversalSimRes {
    /**
     * `issuerDeviceId` is sent as the query key `issuer_device_id`, so any child resource built on
     * this V1 carries it as well. A null value leaves the key out.
     */
    @Serializable
    @Resource("v1")
    class V1(
        val parent: UniversalSimRes = UniversalSimRes(),
        @SerialName("issuer_device_id") val issuerDeviceId: String? = null
    ) {
        /**
         * For example, `UniversalSimId(universalSimId = 7)` resolves to `universal-sims/v1/7`.
         */
        @Serializable
        @Resource("{universalSimId}")
        class UniversalSimId(val parent: V1 = V1(), val universalSimId: Int) {
            @Serializable
            @Resource("assets")
            class Assets(val parent: UniversalSimId) {
                @Serializable
                @Resource("{assetId}")
                class AssetId(val parent: Assets, val assetId: Int)
            }

            /**
             * `page` and `perPage` are optional query parameters. `Destinations(parent, page = 2)`
             * yields `.../7/destinations?page=2`.
             */
            @Serializable
            @Resource("destinations")
            class Destinations(
                val parent: UniversalSimId,
                val page: Int? = null,
                val perPage: Int? = null
            ) {
                @Serializable
                @Resource("{destinationId}")
                class DestinationId(val parent: Destinations, val destinationId: Int) {
                    /**
                     * `status`, `page` and `perPage` have no defaults, so every request includes
                     * all three as query parameters.
                     */
                    @Serializable
                    @Resource("assets")
                    class Assets(
                        val parent: DestinationId,
                        val status: String,
                        val page: Int,
                        val perPage: Int
                    )

                    @Serializable
                    @Resource("networks")
                    class Networks(val parent: DestinationId)
                }
            }

            @Serializable
            @Resource("installed")
            class Installed(val parent: UniversalSimId)
        }
    }
}
