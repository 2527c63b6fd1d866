/*
 * Wraps a single String value as JSON text and unwraps it again with the injected Json.
 */
package app.storage

import app.flow.bijection.Bijection
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class StringJsonConverter(private val json: Json) : Bijection {

    override fun fromStored(o: Any): Any? {
        o as String
        return this.decode(o)
    }

    fun decode(s: String): Any? {
        val serializersModule = this.json.serializersModule
        val typeOf = typeOf<String>()
        return this.json.decodeFromString(serializersModule.serializer(typeOf), s)
    }

    override fun toStored(t: Any): String {
        val serializersModule = this.json.serializersModule
        val typeOf = typeOf<String>()
        // The output is a JSON string literal, so abc is stored as "abc" with its quotes, and
        // decode expects that quoted form.
        return this.json.encodeToString(serializersModule.serializer(typeOf), t)
    }
}
