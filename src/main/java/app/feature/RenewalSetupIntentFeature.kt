/*
 * Pairs a payment method id with a package request named simId.
 */
package app.feature

import com.calralia.sdk.model.PackageRequest

data class RenewalSetupIntentFeature(
    val paymentMethodId: String,
    val simId: PackageRequest
)
