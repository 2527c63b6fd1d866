/*
 * Turns a ZendeskToken value into JSON text and back with the injected Json, looking its
 * serializer up anew on each call.
 */
package app.storage

import app.flow.bijection.Bijection
import com.calralia.sdk.model.ZendeskToken
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class ZendeskTokenJsonConverter(private val json: Json) : Bijection {

    override fun fromStored(o: Any): Any? {
        // The stored form must be a String, and any other type throws ClassCastException at this
        // cast.
        o as String
        return this.decode(o)
    }

    fun decode(s: String): Any? {
        val serializersModule = this.json.serializersModule
        val typeOf = typeOf<ZendeskToken>()
        return this.json.decodeFromString(serializersModule.serializer(typeOf), s)
    }

    override fun toStored(t: Any): String {
        val serializersModule = this.json.serializersModule
        val typeOf = typeOf<ZendeskToken>()
        return this.json.encodeToString(serializersModule.serializer(typeOf), t)
    }
}
