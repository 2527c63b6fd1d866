/*
 * Describes one field by its name, label, required flag, regex, length bounds and allowed value
 * pairs.
 */
package com.paypal.pyplcheckout.addressvalidation.response

data class AddressPart(
    val name: String,
    val label: String,
    val isRequired: Boolean,
    val regex: String,
    val minLength: Int,
    val maxLength: Int,
    val allowedValues: List<AllowedValue>,
)
