/*
 * Pairs a display string with a value string, and AddressPart keeps a list of these pairs.
 */
package com.paypal.pyplcheckout.addressvalidation.response

data class AllowedValue(
    val displayText: String,
    val value: String,
)
