package io.primer.android.core.data.network.extensions

import io.primer.android.core.data.serialization.json.JSONDataUtils

import okhttp3.Response

/**
 * Returns true when the response is unsuccessful, or when it is successful but its JSON
 * object body contains an "error" field.
 */
@Suppress("ReturnCount")
internal fun Response.isErrorResponse(): Boolean {
    if (isSuccessful) {
        // peekBody reads a copy of the body, so the caller can still consume the original stream
        // afterwards.
        val body = peekBody(Long.MAX_VALUE)
        // Non-JSON successful responses are never treated as errors, even if their body contains
        // the word "error".
        if (body.contentType()?.let { it.type == "application" && it.subtype == "json" } != true) return false
        val jsonData = JSONDataUtils.parse(body.string())
        return when (jsonData) {
            is JSONDataUtils.JSONData.JSONObjectData -> jsonData.jsonObject.has("error")
            is JSONDataUtils.JSONData.JSONArrayData -> false // Arrays don't have an "error" field at root level
        }
    }
    return true
}
