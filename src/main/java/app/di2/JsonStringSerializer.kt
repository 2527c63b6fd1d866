package app.di2

import app.flow.bijection.Bijection
import kotlinx.serialization.json.Json

/**
 * Values are stored as JSON strings, so decode only accepts input that encode produced or quoted
 * JSON text.
 */
class JsonStringSerializer : Bijection<String, String> {

    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    override fun decode(s: String): String {
        return json.decodeFromString(s)
    }

    override fun encode(o: String): String {
        return json.encodeToString(o)
    }
}
