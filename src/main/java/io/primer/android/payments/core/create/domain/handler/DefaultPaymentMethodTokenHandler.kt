/*
 * Routes freshly tokenized payment method data to one of three strategies and returns that
 * strategy's PaymentDecision result. The route depends on the session intent and the configured
 * payment handling. AUTO wraps the interactor registered as "CREATE_PAYMENT_INTERACTOR". MANUAL
 * and VAULT both wrap a PostTokenizationHandler.
 */
package io.primer.android.payments.core.create.domain.handler

import io.primer.android.PrimerSessionIntent
import io.primer.android.core.di.DISdkComponent
import io.primer.android.core.di.extensions.resolve
import io.primer.android.core.domain.BaseSuspendInteractor
import io.primer.android.data.settings.PrimerPaymentHandling
import io.primer.android.data.settings.internal.PrimerConfig
import io.primer.android.domain.tokenization.models.PrimerPaymentMethodTokenData
import io.primer.android.payments.core.create.domain.model.CreatePaymentParams
import io.primer.android.payments.core.create.domain.model.PaymentDecision

internal class DefaultPaymentMethodTokenHandler(private val config: PrimerConfig) :
    PaymentMethodTokenHandler, DISdkComponent {

    /**
     * Built once at construction, so every resolve call runs then, and the dependencies must
     * already be registered.
     */
    private val strategies = mapOf(
        PaymentHandlingStrategy.AUTO to AutoPaymentHandlerStrategy(
            resolve<BaseSuspendInteractor<PaymentDecision, CreatePaymentParams>>("CREATE_PAYMENT_INTERACTOR")
        ),
        PaymentHandlingStrategy.MANUAL to ManualPaymentHandlerStrategy(
            resolve(PostTokenizationHandler::class.java.name)
        ),
        PaymentHandlingStrategy.VAULT to ManualPaymentHandlerStrategy(
            resolve(PostTokenizationHandler::class.java.name)
        )
    )

    override suspend fun handle(
        paymentMethodTokenData: PrimerPaymentMethodTokenData,
        primerSessionIntent: PrimerSessionIntent
    ): Result<PaymentDecision> {
        // A VAULT intent wins over the payment handling setting, so VAULT with AUTO handling still
        // takes the VAULT strategy. Otherwise only MANUAL handling selects MANUAL, and any other
        // value falls to AUTO.
        return (
            if (primerSessionIntent == PrimerSessionIntent.VAULT) {
                PaymentHandlingStrategy.VAULT
            } else {
                if (config.settings.paymentHandling == PrimerPaymentHandling.MANUAL) {
                    PaymentHandlingStrategy.MANUAL
                } else {
                    PaymentHandlingStrategy.AUTO
                }
            }
            )
            .let {
                // All three enum values are registered above, so this lookup finds a strategy. A
                // miss would throw an IllegalStateException rather than return a failed Result.
                strategies[it] ?: error("Unregistered strategy for $it ")
            }.handle(paymentMethodTokenData)
    }

    private enum class PaymentHandlingStrategy { AUTO, MANUAL, VAULT }
}
