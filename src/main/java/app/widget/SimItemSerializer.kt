/*
 * Converts SimItem values to and from JSON text so they can be stored as strings, exposing this as
 * a Bijection through unchecked casts.
 */
package app.widget

import app.flow.bijection.Bijection
import com.calralia.sdk.model.SimItem
import kotlinx.serialization.json.Json

internal class SimItemSerializer : Bijection {

    /**
     * ignoreUnknownKeys lets stored JSON with extra fields still decode, and explicitNulls writes
     * null properties into the output.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = true
    }

    /**
     * Precondition: o must be a String, otherwise ClassCastException.
     */
    override fun fromStored(o: Any): Any? = decode(o as String)

    override fun toStored(t: Any): String = encode(t as SimItem)

    fun decode(string: String): SimItem {
        return json.decodeFromString(SimItem.serializer(), string)
    }

    fun encode(value: SimItem): String {
        return json.encodeToString(SimItem.serializer(), value)
    }
}
