/*
 * Ktor type-safe resource classes whose nesting builds the request path public-keys/v1.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("public-keys")
class PublicKeysRes {
    @Serializable
    @Resource("v1")
    class V1(private val parent: PublicKeysRes = PublicKeysRes())
}
