package serializers

import com.calralia.sdk.model.Currency

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Picks the Currency form by the fields present: a name makes it Named, a symbol Regular, and a
 * bare code Code.
 */
object CurrencySerializer : JsonContentPolymorphicSerializer<Currency>(Currency::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Currency> {
        val fields = element.jsonObject
        return when {
            "name" in fields -> Currency.Named.serializer()
            "symbol" in fields -> Currency.Regular.serializer()
            else -> Currency.Code.serializer()
        }
    }
}
