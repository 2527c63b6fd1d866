/*
 * Wraps one nullable code string, with data-class equality, hashing and copy.
 */
package com.calralia.sdk.model

data class Coupon(
	val code: String?
)
