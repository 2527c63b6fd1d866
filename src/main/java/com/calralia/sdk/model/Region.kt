/*
 * Serializable region record in which every property except image has a default value, so only
 * image must be given when constructing.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Region(
  val id: Int? = null,
  val slug: String? = "",
  val order: Int? = null,
  val title: String? = "",
  val image: Image?
)
