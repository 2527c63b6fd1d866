package com.calralia.sdk.model

/**
 * Name is always present, while first and last names may be null.
 */
data class User(
	val id: Int,
	val name: String,
	val firstName: String?,
	val lastName: String?,
	val email: String,
	val zenvedex: Price,
	val isNewsletter: Boolean,
	val canSetPassword: Boolean,
	val referral: Referral,
	val ranking: Ranking,
	val isFreemiumClaimable: Boolean
)
