/*
 * Reads the retry policy of an HTTP step; only maxAttempts is required, and getInt throws when it
 * is missing.
 */
package io.primer.executionengine.data.models.http

import httpstep.RetryBackoff
import io.primer.android.core.data.serialization.json.JSONDeserializable
import io.primer.android.core.data.serialization.json.JSONObjectDeserializer
import org.json.JSONArray

internal data class RetryStepConfig(
    val maxAttempts: Int,
    val backoff: RetryBackoff,
    val retryOn: List<Int>,
    val delay: Long
) : JSONDeserializable {

    companion object {
        @JvmField
        val deserializer = JSONObjectDeserializer { json ->

            val retryOnArray = json.optJSONArray("retryOn") ?: JSONArray()
            // An absent retryOn gives an empty list; each element must convert to an int, or
            // getInt throws.
            val retryOn = ArrayList<Int>(retryOnArray.length())

            for (i in 0 until retryOnArray.length()) {
                retryOn.add(retryOnArray.getInt(i))
            }

            val maxAttempts = json.getInt("maxAttempts")

            // An absent backoff is read as constant and uppercased, so the lookup uses CONSTANT;
            // an unknown name makes valueOf throw.
            val backoff = RetryBackoff.valueOf(
                json.optString("backoff", "constant").uppercase()
            )

            val delay = json.optLong("delay", 0L)

            RetryStepConfig(
                maxAttempts = maxAttempts,
                backoff = backoff,
                retryOn = retryOn,
                delay = delay
            )
        }
    }
}
