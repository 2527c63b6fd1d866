/*
 * Contract for handling token data after tokenization and yielding a PaymentDecision in a Result;
 * the manual and vault strategies forward to it.
 */
package io.primer.android.payments.core.create.domain.handler

import io.primer.android.domain.tokenization.models.PrimerPaymentMethodTokenData
import io.primer.android.payments.core.create.domain.model.PaymentDecision

interface PostTokenizationHandler {
    suspend fun handle(paymentMethodTokenData: PrimerPaymentMethodTokenData): Result<PaymentDecision>
}
