/*
 * Holds the Stripe ACH instrument fields and converts them into the JSON body used for
 * tokenization. The companion serializer passes each instance to a private function. That function
 * writes the instance's fields and a fixed provider value, and embeds the session info as a nested
 * JSON object.
 */
package io.primer.android.stripe.ach.implementation.tokenization.data.model

import io.primer.android.configuration.data.model.PaymentInstrumentType
import io.primer.android.core.data.serialization.json.JSONObjectSerializer
import io.primer.android.core.data.serialization.json.JSONSerializationUtils
import io.primer.android.payments.core.tokenization.data.model.BasePaymentInstrumentDataRequest
import org.json.JSONObject

internal data class StripeAchPaymentInstrumentDataRequest(
    private val paymentMethodType: String,
    private val paymentMethodConfigId: String,
    private val sessionInfo: StripeAchSessionInfoDataRequest,
    val type: PaymentInstrumentType,
) : BasePaymentInstrumentDataRequest {

    companion object {
        @JvmField
        val serializer: JSONObjectSerializer<StripeAchPaymentInstrumentDataRequest> =
            JSONObjectSerializer {
                // Because toJsonObject sits in the companion, it can read the class's private
                // properties, which have no outside accessors.
                StripeAchPaymentInstrumentDataRequest::toJsonObject.invoke(it)
            }

        private fun toJsonObject(
            data: StripeAchPaymentInstrumentDataRequest,
        ) = JSONObject().apply {
            // The enum is written as its constant name, so a type constant named X becomes "X".
            putOpt("type", data.type.name)
            put("paymentMethodType", data.paymentMethodType)
            put("paymentMethodConfigId", data.paymentMethodConfigId)
            put(
                "sessionInfo",
                JSONSerializationUtils.getJsonObjectSerializer<StripeAchSessionInfoDataRequest>()
                    .serialize(data.sessionInfo)
            )
            // This value comes from no field: every request serialized here carries "STRIPE".
            put("authenticationProvider", "STRIPE")
        }
    }
}
