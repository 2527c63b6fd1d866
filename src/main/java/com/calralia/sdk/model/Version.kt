/*
 * Pairs an integer status with a message string in a read-only value.
 */
package com.calralia.sdk.model

data class Version(
	val status: Int,
	val message: String
)
