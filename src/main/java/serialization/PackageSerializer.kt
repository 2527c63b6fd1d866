package serialization

import com.calralia.model.Package
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * A package whose price is an object (amount, currency) is Multicurrency; a bare number or no price
 * is Legacy.
 */
object PackageSerializer : JsonContentPolymorphicSerializer<Package>(Package::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Package> =
        if (element.jsonObject["price"] is JsonObject) Package.Multicurrency.serializer()
        else Package.Legacy.serializer()
}
