/*
 * Declares a Ktor type-safe resource whose nested V1 class resolves to the path recently/v1.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("recently")
object RecentlyRes {
    @Serializable
    @Resource("v1")
    class V1(private val parent: RecentlyRes = RecentlyRes)
}
