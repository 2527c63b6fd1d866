/*
 * Sits between LocaleMetadataResponse and LocaleMetadata and holds exactly one LocaleMetadata.
 */
package com.paypal.pyplcheckout.addressvalidation.response

data class LocaleMetadataData(
    val localeMetadata: LocaleMetadata,
)
