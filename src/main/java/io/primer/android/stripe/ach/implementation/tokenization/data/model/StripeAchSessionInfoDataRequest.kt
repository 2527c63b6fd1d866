/*
 * Carries the locale and platform sent as session info with Stripe ACH tokenization, and
 * serializes them into a flat JSON object.
 */
package io.primer.android.stripe.ach.implementation.tokenization.data.model

import io.primer.android.core.data.serialization.json.JSONObjectSerializable
import io.primer.android.core.data.serialization.json.JSONObjectSerializer
import org.json.JSONObject

internal data class StripeAchSessionInfoDataRequest(
    private val locale: String,
    private val platform: String = "ANDROID"
) : JSONObjectSerializable {

    companion object {

        @JvmField
        val serializer: JSONObjectSerializer<StripeAchSessionInfoDataRequest> =
            JSONObjectSerializer {
                StripeAchSessionInfoDataRequest::toJsonObject.invoke(it)
            }

        /**
         * With the default platform, a locale of "en-US" serializes as
         * {"platform":"ANDROID","locale":"en-US"}.
         */
        private fun toJsonObject(data: StripeAchSessionInfoDataRequest) = JSONObject().apply {
            put("platform", data.platform)
            put("locale", data.locale)
        }
    }
}
