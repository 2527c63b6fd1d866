/*
 * Holds an integer identifier paired with its reason text, compared by both fields.
 */
package com.calralia.sdk.model

data class DeleteReason(
	val id: Int,
	val reason: String
)
