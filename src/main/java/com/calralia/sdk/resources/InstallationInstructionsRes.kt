/*
 * Builds the Ktor type-safe route instructions/v1/sims/{simId}, with each nested class adding one
 * path segment through its parent property.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("instructions")
internal class InstallationInstructionsRes {

    @Serializable
    @Resource("v1")
    class V1(val parent: InstallationInstructionsRes = InstallationInstructionsRes()) {

        @Serializable
        @Resource("sims")
        class Sims(val parent: V1 = V1()) {

            /**
             * simId fills the path placeholder, while render and type are not named in the path,
             * so they become query parameters, with render defaulting to markdown.
             */
            @Serializable
            @Resource("{simId}")
            class SimId(
                val parent: Sims = Sims(),
                val simId: Long,
                val render: String = "markdown",
                val type: String? = null,
            )
        }
    }
}
