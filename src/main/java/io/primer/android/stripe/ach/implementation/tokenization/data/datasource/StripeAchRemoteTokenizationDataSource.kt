/*
 * Fixes the shared remote tokenization data source to Stripe ACH request bodies and adds no
 * behaviour of its own.
 */
package io.primer.android.stripe.ach.implementation.tokenization.data.datasource

import io.primer.android.core.data.network.PrimerHttpClient
import io.primer.android.payments.core.tokenization.data.datasource.BaseRemoteTokenizationDataSource
import io.primer.android.stripe.ach.implementation.tokenization.data.model.StripeAchPaymentInstrumentDataRequest

/**
 * Both constructor arguments go unchanged to the base class. The API version is passed as a
 * function that may return null, not as a resolved string.
 */
internal class StripeAchRemoteTokenizationDataSource(
    primerHttpClient: PrimerHttpClient,
    apiVersion: () -> String?
) : BaseRemoteTokenizationDataSource<StripeAchPaymentInstrumentDataRequest>(
    primerHttpClient,
    apiVersion
)
