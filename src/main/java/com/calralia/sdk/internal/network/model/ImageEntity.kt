/*
 * Holds an image URL decoded from JSON; the url key is required.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageEntity(val url: String)
