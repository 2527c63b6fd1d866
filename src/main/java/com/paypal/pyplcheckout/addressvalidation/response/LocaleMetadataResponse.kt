/*
 * Forms the outer layer, so fields are reached through data.localeMetadata.address.portableLayout
 * and then each group's parts.
 */
package com.paypal.pyplcheckout.addressvalidation.response

data class LocaleMetadataResponse(
    val data: LocaleMetadataData,
)
