package serializers

import com.calralia.model.Currency
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Picks the subtype by its keys: a name makes it Named, a symbol Regular, a bare code Code.
 */
object CurrencySerializer : JsonContentPolymorphicSerializer<Currency>(Currency::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Currency> {
        val keys = element.jsonObject.keys
        return when {
            "name" in keys -> Currency.Named.serializer()
            "symbol" in keys -> Currency.Regular.serializer()
            else -> Currency.Code.serializer()
        }
    }
}
