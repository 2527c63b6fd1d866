/*
 * Declares Ktor type-safe routes under the v1 path prefix.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("v1")
@Serializable
class V1 {
    /**
     * The default V1 parent makes this route resolve to v1/healthcheck.
     */
    @Resource("healthcheck")
    @Serializable
    class HealthCheck(private val parent: V1 = V1())
}
