/*
 * Wraps the list of SIM items read from the JSON key data.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimListingResponse(
  @SerialName("data")
  val data: List<SimItemEntity>,
)
