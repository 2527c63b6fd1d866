/*
 * A formatted amount is either absent or a currency value, and format() returns its whole text or
 * an empty string.
 */
package app.extensions

sealed interface FormattedAmount {

	fun format(): String = when (this) {
		is Multicurrency -> wholeFormatted
		Empty            -> ""
	}

	data object Empty : FormattedAmount

	data class Multicurrency(
		val value: String,
		val code: String,
		val wholeFormatted: String
	) : FormattedAmount
}
