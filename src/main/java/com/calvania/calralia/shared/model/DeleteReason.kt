/*
 * Gson-mapped pairing of a numeric reason id with its text.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class DeleteReason(
	@SerializedName("id") val id: Int,
	@SerializedName("reason") val reason: String
)
