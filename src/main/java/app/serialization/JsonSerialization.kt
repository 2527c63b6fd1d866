/*
 * A single shared Json instance, configured once, backs encodeToJsonString.
 */
package app.serialization

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

private val json = Json {
    configureJson()
}

fun <T> encodeToJsonString(serializer: SerializationStrategy<T>, value: T): String {
    return json.encodeToString(serializer, value)
}

private fun JsonBuilder.configureJson() {
    ignoreUnknownKeys = true
    isLenient = true
    // Properties still equal to their defaults are written out rather than omitted.
    encodeDefaults = true
}
