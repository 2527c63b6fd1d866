/*
 * Contract for one way to turn tokenized payment method data into a PaymentDecision, delivered
 * wrapped in a Result.
 */
package io.primer.android.payments.core.create.domain.handler

import io.primer.android.domain.tokenization.models.PrimerPaymentMethodTokenData
import io.primer.android.payments.core.create.domain.model.PaymentDecision

internal interface PaymentHandlerStrategy {

    suspend fun handle(paymentMethodTokenData: PrimerPaymentMethodTokenData): Result<PaymentDecision>
}
