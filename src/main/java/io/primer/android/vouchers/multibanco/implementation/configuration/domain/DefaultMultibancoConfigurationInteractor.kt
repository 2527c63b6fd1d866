/*
 * Binds the generic payment method configuration interactor to the Multibanco config and params
 * types and adds no behaviour of its own. All lookups go through the base class, using the
 * repository passed in.
 */
package io.primer.android.vouchers.multibanco.implementation.configuration.domain

import io.primer.android.paymentmethods.core.configuration.domain.PaymentMethodConfigurationInteractor
import io.primer.android.paymentmethods.core.configuration.domain.repository.PaymentMethodConfigurationRepository
import io.primer.android.vouchers.multibanco.implementation.configuration.domain.model.MultibancoConfig
import io.primer.android.vouchers.multibanco.implementation.configuration.domain.model.MultibancoConfigParams

internal class DefaultMultibancoConfigurationInteractor(
    configurationRepository: PaymentMethodConfigurationRepository<MultibancoConfig,
        MultibancoConfigParams>,
) : PaymentMethodConfigurationInteractor<
    MultibancoConfig,
    MultibancoConfigParams
    >(
    configurationRepository
)
