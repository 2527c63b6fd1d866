/*
 * Parses one HTTP step definition from JSON; type and url are required, the other fields are
 * optional, and a retry block goes to RetryStepConfig's deserializer.
 */
package io.primer.executionengine.data.models.http

import httpstep.HttpMethod
import io.primer.android.core.data.serialization.json.JSONDeserializable
import io.primer.android.core.data.serialization.json.JSONObjectDeserializer
import io.primer.android.core.data.serialization.json.extensions.toMap
import io.primer.android.core.data.serialization.json.extensions.toStringMap

/**
 * Represents a single HTTP request step.
 */
internal data class HttpStep(
    val type: String,
    val url: String,
    val method: HttpMethod,
    val body: Map<String, Any?>?,
    val headers: Map<String, Any?>?,
    val query: Map<String, Any?>?,
    val retry: RetryStepConfig?,
    val timeout: Int?,
    val state: Map<String, Any?>?
) : JSONDeserializable {

    companion object {
        @JvmField
        val deserializer = JSONObjectDeserializer { json ->

            val type = json.getString("type")

            // getString throws JSONException when type or url is absent, which fails the whole
            // parse.
            val url = json.getString("url")

            // A missing method means GET. The text is uppercased first, so post gives POST, and a
            // name HttpMethod lacks makes valueOf throw.
            val method = HttpMethod.valueOf(
                json.optString("method", "GET").uppercase()
            )

            // optJSONObject gives null for an absent key or a non-object value, such as a body
            // sent as an array.
            val body = json.optJSONObject("body")?.toMap()

            val headers = json.optJSONObject("headers")?.toStringMap()

            val query = json.optJSONObject("query")?.toStringMap()

            val retry = json.optJSONObject("retry")?.let {
                RetryStepConfig.deserializer.deserialize(it)
            }

            // An explicit null is checked first because getInt would throw on it; an absent or
            // null timeout both give no timeout.
            val timeout = if (json.has("timeout") && !json.isNull("timeout")) {
                json.getInt("timeout")
            } else {
                null
            }

            val state = json.optJSONObject("state")?.toMap()

            HttpStep(
                type = type,
                url = url,
                method = method,
                body = body,
                headers = headers,
                query = query,
                retry = retry,
                timeout = timeout,
                state = state
            )
        }
    }
}
