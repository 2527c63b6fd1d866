/*
 * Builds the Multibanco configuration by finding, in the cached configuration data, the id of the
 * payment method whose type matches the requested one. It pairs that id with the language tag of
 * the settings locale. Any exception raised along the way comes back as a failed Result, while
 * coroutine cancellation is rethrown.
 */
package io.primer.android.vouchers.multibanco.implementation.configuration.data.repository

import io.primer.android.configuration.data.model.ConfigurationData
import io.primer.android.core.data.datasource.BaseCacheDataSource
import io.primer.android.data.settings.PrimerSettings
import io.primer.android.errors.utils.requireNotNullCheck
import io.primer.android.paymentmethods.core.configuration.domain.repository.PaymentMethodConfigurationRepository
import io.primer.android.paymentmethods.core.errors.data.exception.AsyncIllegalValueKey
import io.primer.android.vouchers.multibanco.implementation.configuration.domain.model.MultibancoConfig
import io.primer.android.vouchers.multibanco.implementation.configuration.domain.model.MultibancoConfigParams
import java.util.concurrent.CancellationException

internal class MultibancoConfigurationDataRepository(
    private val configurationDataSource: BaseCacheDataSource,
    private val settings: PrimerSettings,
) : PaymentMethodConfigurationRepository<MultibancoConfig, MultibancoConfigParams> {

    override fun getPaymentMethodConfiguration(
        params: MultibancoConfigParams
    ): Result<MultibancoConfig> {
        return try {
            // The cached value is cast to ConfigurationData, and the first entry of matching type
            // wins. Having no matching entry and having an entry with a null id both reach
            // requireNotNullCheck as null.
            val paymentMethodConfigId = (configurationDataSource.get() as ConfigurationData)
                .paymentMethods.firstOrNull {
                    it.type == params.paymentMethodType
                }?.id.requireNotNullCheck(AsyncIllegalValueKey.PAYMENT_METHOD_CONFIG_ID)

            val locale = settings.locale.toLanguageTag()

            Result.success(
                MultibancoConfig(
                    paymentMethodConfigId = paymentMethodConfigId,
                    locale = locale
                )
            )
        } catch (e: CancellationException) {
            // This catch sits before the Throwable catch so that cancellation propagates instead
            // of being swallowed as a failure.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
