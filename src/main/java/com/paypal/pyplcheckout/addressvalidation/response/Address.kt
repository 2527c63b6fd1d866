/*
 * Holds a list of AddressParts groups, and each group holds its own list of AddressPart entries.
 */
package com.paypal.pyplcheckout.addressvalidation.response

data class Address(
  val portableLayout: List<AddressParts>,
)
