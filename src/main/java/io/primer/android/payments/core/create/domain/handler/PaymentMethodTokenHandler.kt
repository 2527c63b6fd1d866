/*
 * Public entry point that takes the token data together with the session intent, so an
 * implementation can choose its handling from the intent as well as the token.
 */
package io.primer.android.payments.core.create.domain.handler

import io.primer.android.PrimerSessionIntent
import io.primer.android.domain.tokenization.models.PrimerPaymentMethodTokenData
import io.primer.android.payments.core.create.domain.model.PaymentDecision

interface PaymentMethodTokenHandler {

    suspend fun handle(
        paymentMethodTokenData: PrimerPaymentMethodTokenData,
        primerSessionIntent: PrimerSessionIntent
    ): Result<PaymentDecision>
}
