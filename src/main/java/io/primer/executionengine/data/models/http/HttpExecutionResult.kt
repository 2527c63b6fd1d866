/*
 * Turns the outcome of an HTTP step into a JSON object keyed statusCode, response and headers.
 */
package io.primer.executionengine.data.models.http

import io.primer.android.core.data.serialization.json.JSONObjectSerializable
import io.primer.android.core.data.serialization.json.JSONObjectSerializer
import org.json.JSONObject

internal data class HttpExecutionResult(
    val statusCode: Int?,
    val response: String?,
    val headers: Map<String, Any>
) : JSONObjectSerializable {

    companion object {
        @JvmField
        val serializer = JSONObjectSerializer { httpExecutionResult ->
            JSONObject().apply {
                // JSONObject.put with a null value removes the key, so a null status code or
                // response leaves that key out instead of writing JSON null.
                put(STATUS_CODE_KEY, httpExecutionResult.statusCode)
                put(RESPONSE_KEY, httpExecutionResult.response)
                put(HEADERS_KEY, httpExecutionResult.headers)
            }
        }

        private const val STATUS_CODE_KEY = "statusCode"
        private const val RESPONSE_KEY = "response"
        private const val HEADERS_KEY = "headers"
    }

}
