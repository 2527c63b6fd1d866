/*
 * Describes the recommendations/v1/{type}/{slug} endpoint as Ktor resources, where each nested
 * class's parent property prefixes that class's path segment with the parent's path.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Resource("recommendations")
class RecommendationsRes {
    @Serializable
    @Resource("v1")
    class V1(private val parent: RecommendationsRes = RecommendationsRes()) {

        @Serializable
        @Resource("{type}/{slug}")
        class TypeSlug(
            private val parent: V1 = V1(),
            private val type: String,
            private val slug: String,
            private val duration: String,
            private val usage: String,
            @SerialName("data_only") private val dataOnly: Boolean,
        )
    }
}
