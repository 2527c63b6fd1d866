/*
 * Turns the domain tokenization parameters for Stripe ACH into the request object sent for
 * tokenization. The instrument fields are copied into a data request, with the locale wrapped in
 * session info. The session intent then decides whether that payload is wrapped as a checkout
 * request or a vault request. Both branches carry the same payload and a JSON serializer for its
 * type. They differ only in the extra arguments the vault request takes.
 */
package io.primer.android.stripe.ach.implementation.tokenization.data.mapper

import io.primer.android.PrimerSessionIntent
import io.primer.android.core.data.serialization.json.JSONSerializationUtils
import io.primer.android.payments.core.tokenization.data.mapper.TokenizationParamsMapper
import io.primer.android.payments.core.tokenization.data.model.TokenizationCheckoutRequestV2
import io.primer.android.payments.core.tokenization.data.model.TokenizationRequestV2
import io.primer.android.payments.core.tokenization.data.model.TokenizationVaultRequestV2
import io.primer.android.payments.core.tokenization.domain.model.TokenizationParams
import io.primer.android.stripe.ach.implementation.tokenization.data.model.StripeAchPaymentInstrumentDataRequest
import io.primer.android.stripe.ach.implementation.tokenization.data.model.StripeAchSessionInfoDataRequest
import io.primer.android.stripe.ach.implementation.tokenization.domain.model.StripeAchPaymentInstrumentParams

internal class StripeAchTokenizationParamsMapper :
    TokenizationParamsMapper<
            StripeAchPaymentInstrumentParams, StripeAchPaymentInstrumentDataRequest> {

    override fun map(
        params: TokenizationParams<StripeAchPaymentInstrumentParams>
    ): TokenizationRequestV2<StripeAchPaymentInstrumentDataRequest> {
        // Built once before the branch, so checkout and vault requests share identical instrument
        // data. Session info gets only the locale, so its platform keeps its default value.
        val paymentInstrumentDataRequest = StripeAchPaymentInstrumentDataRequest(
            paymentMethodType = params.paymentInstrumentParams.paymentMethodType,
            paymentMethodConfigId = params.paymentInstrumentParams.paymentMethodConfigId,
            sessionInfo = StripeAchSessionInfoDataRequest(
                params.paymentInstrumentParams.locale
            ),
            type = params.paymentInstrumentParams.type
        )
        // This when expression has no else branch, so it must cover every intent value, and adding
        // a new intent makes a new branch here necessary.
        return when (params.intent) {
            PrimerSessionIntent.CHECKOUT -> TokenizationCheckoutRequestV2(
                paymentInstrumentData = paymentInstrumentDataRequest,
                serializer = JSONSerializationUtils.getJsonObjectSerializer<StripeAchPaymentInstrumentDataRequest>()
            )

            // Vault requests also pass the fixed "MULTI_USE" value and the intent's name, so for
            // VAULT the last argument is "VAULT".
            PrimerSessionIntent.VAULT -> TokenizationVaultRequestV2(
                paymentInstrumentData = paymentInstrumentDataRequest,
                serializer = JSONSerializationUtils.getJsonObjectSerializer<StripeAchPaymentInstrumentDataRequest>(),
                "MULTI_USE",
                params.intent.name
            )
        }
    }
}
