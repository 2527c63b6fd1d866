package com.calralia.sdk.model

/**
 * Name is always present, while first and last names may be null.
 */
data class User @JvmOverloads constructor(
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
	val isFreemiumClaimable: Boolean,
	val settings: Settings = Settings(),
) {
	/** The account's settings that the eSIM list reads (written from MySimsViewModel2). */
	data class Settings(val isKycRequired: Boolean = false)
}
