/*
 * Chooses which PackageLocal variant decodes an object by looking at its raw JSON first; the
 * chosen serializer then decodes the whole element.
 */
package me

import com.calralia.model.PackageLocal
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Multicurrency when the packages carry prices as objects, Legacy otherwise (an empty list too).
 */
object PackageLocalSerializer : JsonContentPolymorphicSerializer<PackageLocal>(PackageLocal::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<PackageLocal> {
        // jsonObject throws when the element itself is not an object; a missing or non-array
        // "packages" yields null here and so Legacy.
        val packages = element.jsonObject["packages"] as? JsonArray
        // One object price is enough: [{"price":5},{"price":{}}] gives Multicurrency, and
        // non-object entries are skipped.
        val multicurrency = packages?.any { (it as? JsonObject)?.get("price") is JsonObject } == true
        return if (multicurrency) PackageLocal.Multicurrency.serializer() else PackageLocal.Legacy.serializer()
    }
}
