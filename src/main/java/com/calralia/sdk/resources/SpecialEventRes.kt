/*
 * Type-safe Ktor resource for the path special-event/v1; V1 defaults its parent to a new
 * SpecialEventRes.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("special-event")
internal class SpecialEventRes() {
    @Serializable
    @Resource("v1")
    internal class V1(val parent: SpecialEventRes = SpecialEventRes())
}
