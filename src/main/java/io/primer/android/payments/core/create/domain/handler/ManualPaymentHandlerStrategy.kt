/*
 * Adapts a PostTokenizationHandler to the strategy contract by passing the token data through
 * unchanged and returning its Result as is, with no extra handling.
 */
package io.primer.android.payments.core.create.domain.handler

import io.primer.android.domain.tokenization.models.PrimerPaymentMethodTokenData
import io.primer.android.payments.core.create.domain.model.PaymentDecision

internal class ManualPaymentHandlerStrategy(
    private val postTokenizationHandler: PostTokenizationHandler
) : PaymentHandlerStrategy {

    override suspend fun handle(paymentMethodTokenData: PrimerPaymentMethodTokenData): Result<PaymentDecision> {
        return postTokenizationHandler.handle(paymentMethodTokenData)
    }
}
