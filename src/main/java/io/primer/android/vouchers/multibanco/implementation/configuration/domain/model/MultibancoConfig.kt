/*
 * Holds the payment method configuration id and locale tag used for Multibanco.
 */
package io.primer.android.vouchers.multibanco.implementation.configuration.domain.model

internal data class MultibancoConfig(
    val paymentMethodConfigId: String,
    val locale: String,
)
