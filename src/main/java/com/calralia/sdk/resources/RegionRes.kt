/*
 * Typed Ktor resource for the region path, carrying no parameters.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Suppress("Unused")
@Serializable
@Resource("region")
class RegionRes
