/*
 * Groups AddressPart entries into one list, and Address keeps a list of these groups.
 */
package com.paypal.pyplcheckout.addressvalidation.response

data class AddressParts(
    val parts: List<AddressPart>,
)
