/*
 * Turns a client token string into the intent and supported 3DS protocol versions for a native 3DS
 * step. fromString decodes the token with ClientTokenDecoder, parses the result as a JSONObject
 * and hands it to the deserializer held in the companion field d, which builds the data class
 * through fromJson. Missing keys or malformed JSON surface as org.json JSONException.
 */
package io.primer.android.googlepay.implementation.payment.resume.clientToken.data.model

import io.primer.android.clientToken.core.errors.data.exception.ExpiredClientTokenException
import io.primer.android.clientToken.core.errors.data.exception.InvalidClientTokenException
import io.primer.android.clientToken.core.validation.data.utils.ClientTokenDecoder
import io.primer.android.core.data.serialization.json.JSONDeserializable
import io.primer.android.core.data.serialization.json.JSONObjectDeserializer
import io.primer.android.core.data.serialization.json.extensions.decodeString
import org.json.JSONObject

internal data class GooglePayNative3DSClientTokenData(
    val intent: String,
    val supportedThreeDsProtocolVersions: List<String>
) : JSONDeserializable {

    companion object {
        // Looked up reflectively by its name in fromString.
        @JvmField
        val d =
            JSONObjectDeserializer<GooglePayNative3DSClientTokenData> {
                fromJson(it)
            }

        private fun fromJson(
            jsonObject: JSONObject
        ): GooglePayNative3DSClientTokenData {
            // getString throws JSONException when "intent" is absent, so the token must carry it.
            val intent = jsonObject.getString("intent")
            // The array key must be present; decodeString maps its entries to strings, so
            // ["a","b"] becomes a two-item list.
            val supportedThreeDsProtocolVersions =
                jsonObject
                    .getJSONArray("supportedThreeDsProtocolVersions")
                    .decodeString()
                    .toList()
            return GooglePayNative3DSClientTokenData(
                intent = intent,
                supportedThreeDsProtocolVersions = supportedThreeDsProtocolVersions
            )
        }

        @Throws(InvalidClientTokenException::class, ExpiredClientTokenException::class)
        fun fromString(clientToken: String): GooglePayNative3DSClientTokenData {
            val decoded = ClientTokenDecoder.decode(clientToken)
            // Renaming the companion field breaks this lookup with NoSuchFieldException, because
            // @JvmField exposes it as a static field of this class under the same name.
            val declaredField = GooglePayNative3DSClientTokenData::class.java.getDeclaredField("d")
            // check raises IllegalStateException when the field type differs, before the unchecked
            // cast below can run.
            check(declaredField.type == JSONObjectDeserializer::class.java) {
                "Deserializer is not of the type JSONObjectDeserializer"
            }
            @Suppress("UNCHECKED_CAST")
            val deserializer =
                declaredField.get(null) as JSONObjectDeserializer<GooglePayNative3DSClientTokenData>
            // JSONObject throws JSONException when the decoded text is not a JSON object.
            val jsonObject = JSONObject(decoded)
            return deserializer.deserialize(jsonObject)
        }
    }
}
