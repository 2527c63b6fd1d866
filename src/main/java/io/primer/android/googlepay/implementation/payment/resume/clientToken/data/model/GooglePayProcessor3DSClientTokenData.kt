/*
 * Parses a client token into the intent plus the status and redirect URLs used for a
 * processor-side 3DS step. fromString decodes the token, wraps the result in a JSONObject and
 * deserializes it through the static field e. It finds e by reflection, and e delegates to
 * fromJson.
 */
package io.primer.android.googlepay.implementation.payment.resume.clientToken.data.model

import io.primer.android.clientToken.core.errors.data.exception.ExpiredClientTokenException
import io.primer.android.clientToken.core.errors.data.exception.InvalidClientTokenException
import io.primer.android.clientToken.core.validation.data.utils.ClientTokenDecoder
import io.primer.android.core.data.serialization.json.JSONDeserializable
import io.primer.android.core.data.serialization.json.JSONObjectDeserializer
import org.json.JSONObject

internal data class GooglePayProcessor3DSClientTokenData(
    val intent: String,
    val statusUrl: String,
    val redirectUrl: String
) : JSONDeserializable {

    companion object {
        // Looked up reflectively by its name in fromString.
        @JvmField
        val e =
            JSONObjectDeserializer<GooglePayProcessor3DSClientTokenData> {
                fromJson(it)
            }

        private fun fromJson(
            jsonObject: JSONObject
        ): GooglePayProcessor3DSClientTokenData {
            // Each of the three keys is read with getString, so a missing one throws JSONException
            // and no partial object is built.
            return GooglePayProcessor3DSClientTokenData(
                intent = jsonObject.getString("intent"),
                statusUrl = jsonObject.getString("statusUrl"),
                redirectUrl = jsonObject.getString("redirectUrl")
            )
        }

        @Throws(InvalidClientTokenException::class, ExpiredClientTokenException::class)
        fun fromString(clientToken: String): GooglePayProcessor3DSClientTokenData {
            val decoded = ClientTokenDecoder.decode(clientToken)
            // Renaming e breaks this lookup with NoSuchFieldException; @JvmField makes it a static
            // field on this class.
            val declaredField = GooglePayProcessor3DSClientTokenData::class.java.getDeclaredField("e")
            check(declaredField.type == JSONObjectDeserializer::class.java) {
                "Deserializer is not of the type JSONObjectDeserializer"
            }
            @Suppress("UNCHECKED_CAST")
            val deserializer =
                declaredField.get(null) as JSONObjectDeserializer<GooglePayProcessor3DSClientTokenData>
            // JSONObject throws JSONException when the decoded text is not a JSON object.
            val jsonObject = JSONObject(decoded)
            return deserializer.deserialize(jsonObject)
        }
    }
}
