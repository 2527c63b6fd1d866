/*
 * Holds a JSON response object as a map; the deserializer keeps every key of the object through
 * toMap rather than reading named fields.
 */
package io.primer.executionengine.data.models.http

import io.primer.android.core.data.serialization.json.JSONDeserializable
import io.primer.android.core.data.serialization.json.JSONObjectDeserializer
import io.primer.android.core.data.serialization.json.extensions.toMap
import org.json.JSONObject

internal data class HttpResponse(val data: Map<String, Any?>) : JSONDeserializable {

    companion object {
        @JvmField
        val deserializer = JSONObjectDeserializer { it: JSONObject ->
            HttpResponse(it.toMap())
        }
    }
}
