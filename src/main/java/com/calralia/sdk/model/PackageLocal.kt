/*
 * Serializable model grouping a list of Package entries under a titled item with an image and
 * optional slug.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class PackageLocal(val id: Int, val title: String, val image: Image, val packages: List<Package>, val slug: String?)
