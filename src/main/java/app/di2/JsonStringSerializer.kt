/*
 * Converts strings to and from their JSON string-literal form, so abc is stored quoted as "abc"
 * and read back without quotes.
 */
package app.di2

import app.flow.bijection.Bijection
import kotlinx.serialization.json.Json

class JsonStringSerializer : Bijection {

    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Any stored value that is not a String fails this cast.
     */
    override fun fromStored(o: Any): Any? = decode(o as String)

    fun decode(s: String): String {
        return json.decodeFromString(s)
    }

    override fun toStored(t: Any): String = encode(t as String)

    fun encode(o: String): String {
        return json.encodeToString(o)
    }
}
