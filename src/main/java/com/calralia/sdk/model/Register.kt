/*
 * Carries registration fields; lastName may be null, and channel is "android" unless another value
 * is passed.
 */
package com.calralia.sdk.model

data class Register(
	val firstName: String,
	val lastName: String?,
	val isNewsletter: Boolean,
	val email: String,
	val password: String,
	val passwordConfirmation: String,
	val voucher: String,
    val channel: String? = "android"
)
