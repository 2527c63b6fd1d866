/*
 * Holds exactly one Address and is itself held by LocaleMetadataData.
 */
package com.paypal.pyplcheckout.addressvalidation.response

data class LocaleMetadata(
    val address: Address,
)
