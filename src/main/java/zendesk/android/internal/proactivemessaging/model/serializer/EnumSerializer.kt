/*
 * Writes an enum as its lowercase constant name and reads JSON strings by matching names without
 * regard to case. Names that match nothing fall back to the caller-supplied unknownValue. Reading
 * needs a JsonDecoder and a string primitive; anything else is logged and thrown as a
 * SerializationException.
 */
package zendesk.android.internal.proactivemessaging.model.serializer

import android.util.Log

import kotlinx.serialization.SerializationException

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

internal class EnumSerializer<T : Enum<T>>(
    private val enumType: Array<T>,
    private val unknownValue: T,
) : KSerializer<T> {
    /**
     * The name is taken from the array's class and rebuilt on each access.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(enumType.javaClass.name, PrimitiveKind.STRING)

    override fun serialize(
        encoder: Encoder,
        value: T,
    ) {
        // For example, FOO_BAR is written as "foo_bar", which the case-insensitive match in
        // deserialize reads back.
        encoder.encodeString(value.name.lowercase())
    }

    override fun deserialize(decoder: Decoder): T {
        val jsonDecoder =
            decoder as? JsonDecoder ?: run {
                Log.e("EnumSerializer", "Expected JsonDecoder")
                throw SerializationException("Expected JsonDecoder")
            }

        val jsonElement = jsonDecoder.decodeJsonElement()
        // Numbers, booleans, JSON null, objects and arrays all fail this check; a quoted "1"
        // passes as a string.
        if (jsonElement is JsonPrimitive && jsonElement.isString) {
            // find returns the first match in array order, so constants whose names differ only in
            // case resolve to the earlier one.
            val enumValue =
                enumType.find { enum ->
                    enum.name.equals(jsonElement.content, ignoreCase = true)
                }

            return enumValue ?: unknownValue
        } else {
            Log.e("EnumSerializer", "Failed to deserialize JSON string")
            throw SerializationException("Failed to deserialize JSON string")
        }
    }

    companion object {
        private const val LOG_TAG = "EnumSerializer"
        private const val EXPECTED_JSON_DECODER_FAILURE = "Expected JsonDecoder"
        private const val JSON_STRING_DESERIALIZATION_FAILURE = "Failed to deserialize JSON string"
    }
}
