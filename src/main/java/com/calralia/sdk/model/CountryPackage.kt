/*
 * Read-only value pairing a package's id, data, validity and price with its Operator.
 */
package com.calralia.sdk.model

data class CountryPackage(
	val id: Int,
	val data: String,
	val validity: String,
	val price: Double,
	val operator: Operator
)
