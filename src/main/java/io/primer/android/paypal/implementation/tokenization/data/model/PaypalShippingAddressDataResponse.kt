/*
 * Converts a PayPal shipping address between this model and a JSON object, one field per key with
 * the same name. The companion's serializer writes the fields and its deserializer reads them
 * back. Both rely on the same eight key names, so renaming a key on only one side breaks the round
 * trip.
 */
package io.primer.android.paypal.implementation.tokenization.data.model

import io.primer.android.core.data.serialization.json.JSONDeserializable
import io.primer.android.core.data.serialization.json.JSONObjectDeserializer
import io.primer.android.core.data.serialization.json.JSONObjectSerializable
import io.primer.android.core.data.serialization.json.JSONObjectSerializer
import io.primer.android.core.data.serialization.json.extensions.optNullableString
import org.json.JSONObject

/**
 * Every field is nullable and private, so outside code reaches the values only through the
 * companion's serializer.
 */
internal data class PaypalShippingAddressDataResponse(
    private val firstName: String?,
    private val lastName: String?,
    private val addressLine1: String?,
    private val addressLine2: String?,
    private val city: String?,
    private val state: String?,
    private val countryCode: String?,
    private val postalCode: String?
) : JSONObjectSerializable,
    JSONDeserializable {
    companion object {
        @JvmField
        internal val serializer =
            JSONObjectSerializer<PaypalShippingAddressDataResponse> { it: PaypalShippingAddressDataResponse ->
                toJsonObject(it)
            }

        @JvmField
        internal val deserializer = JSONObjectDeserializer { parseJsonObject(it) }

        /**
         * Reads each field with optNullableString under the same key that toJsonObject writes.
         */
        private fun parseJsonObject(jo: JSONObject) = PaypalShippingAddressDataResponse(
            firstName = jo.optNullableString("firstName"),
            lastName = jo.optNullableString("lastName"),
            addressLine1 = jo.optNullableString("addressLine1"),
            addressLine2 = jo.optNullableString("addressLine2"),
            city = jo.optNullableString("city"),
            state = jo.optNullableString("state"),
            countryCode = jo.optNullableString("countryCode"),
            postalCode = jo.optNullableString("postalCode")
        )

        /**
         * putOpt skips null values, so unset fields are left out of the object: an address with
         * only city "Paris" becomes {"city":"Paris"}.
         */
        private fun toJsonObject(ir: PaypalShippingAddressDataResponse) = JSONObject().apply {
            putOpt("firstName", ir.firstName)
            putOpt("lastName", ir.lastName)
            putOpt("addressLine1", ir.addressLine1)
            putOpt("addressLine2", ir.addressLine2)
            putOpt("city", ir.city)
            putOpt("state", ir.state)
            putOpt("countryCode", ir.countryCode)
            putOpt("postalCode", ir.postalCode)
        }
    }
}
