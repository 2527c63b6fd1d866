/*
 * Sends a POST to the host's finalize-polling path and returns the reply decoded as an
 * EmptyDataResponse. execute checks the URL and serializes the request data to JSON. It then sends
 * the call in a loop until the response's retry check returns false; an IOException is either
 * rethrown or turned into a network-error response, depending on the retry config. After the loop,
 * an error response becomes an IOException or HttpException, and a success is parsed by the JSON
 * deserializer that matches the body's shape. The private Call.await extension turns OkHttp's
 * callback API into a suspending call for that loop.
 */
package io.primer.android.configuration.mock.data.datasource

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.primer.android.core.data.datasource.BaseSuspendDataSource
import io.primer.android.core.data.error.model.APIError
import io.primer.android.core.data.model.BaseRemoteHostRequest
import io.primer.android.core.data.model.EmptyDataRequest
import io.primer.android.core.data.model.EmptyDataResponse
import io.primer.android.core.data.network.PrimerHttpClient
import io.primer.android.core.data.network.PrimerResponse
import io.primer.android.core.data.network.exception.HttpException
import io.primer.android.core.data.network.exception.InvalidUrlException
import io.primer.android.core.data.network.exception.JsonDecodingException
import io.primer.android.core.data.network.exception.JsonEncodingException
import io.primer.android.core.data.network.extensions.isErrorResponse
import io.primer.android.core.data.network.retry.RetryConfig
import io.primer.android.core.data.network.retry.createNetworkErrorResponse
import io.primer.android.core.data.network.retry.isFinalAttempt
import io.primer.android.core.data.network.retry.retry
import io.primer.android.core.data.network.retry.serverErrorRange
import io.primer.android.core.data.network.utils.PrimerTimeouts
import io.primer.android.core.data.serialization.json.JSONArraySerializer
import io.primer.android.core.data.serialization.json.JSONDataUtils
import io.primer.android.core.data.serialization.json.JSONObjectSerializer
import io.primer.android.core.data.serialization.json.JSONSerializationUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import java.io.IOException

/**
 * Keeps no per-request state: each execute builds its own request and retry config, so concurrent
 * calls share no retry counts.
 */
internal class RemoteFinalizeMockedFlowDataSource(
    private val httpClient: PrimerHttpClient,
) : BaseSuspendDataSource<EmptyDataResponse, BaseRemoteHostRequest<EmptyDataRequest>> {

    override suspend fun execute(input: BaseRemoteHostRequest<EmptyDataRequest>): EmptyDataResponse {
        // This client supplies the OkHttpClient, the log and analytics providers passed to retry,
        // and the logging calls used below.
        val client = httpClient.withTimeout(PrimerTimeouts.DEFAULT_TIMEOUT)

        val url = input.host + "/finalize-polling"
        val endpoint = url
        val headers = hashMapOf<String, String>()
        val body = input.data

        // Runs before any serialization or network work, so a malformed host fails at once with
        // the full endpoint in the exception.
        if (endpoint.toHttpUrlOrNull() == null) {
            throw InvalidUrlException(endpoint)
        }

        // The serializer for EmptyDataRequest may be object- or array-shaped. Both branches yield
        // a JSON string sent as application/json, and any failure in lookup or serialization is
        // wrapped as JsonEncodingException.
        val requestBody = try {
            when (val serializer = JSONSerializationUtils.getJsonSerializer<EmptyDataRequest>()) {
                is JSONObjectSerializer -> serializer.serialize(body).toString()
                is JSONArraySerializer -> serializer.serialize(body).toString()
            }.toRequestBody("application/json".toMediaType())
        } catch (exception: Exception) {
            throw JsonEncodingException(exception)
        }

        // Created fresh on each call with false. Its isEnabled flag decides whether IOExceptions
        // are rethrown and whether the outcome is reported after the loop, where its retries count
        // is also read.
        val retryConfig = RetryConfig(false)

        val request = Request.Builder()
            .url(endpoint)
            .headers(headers.toHeaders())
            .post(requestBody)
            .build()

        // Every pass of the loop either assigns response or throws, so it is always set when read
        // after the loop.
        lateinit var response: Response

        // Each pass sends the same built Request again. The loop ends only when retry returns
        // false or an exception escapes.
        while (true) {
            try {
                response = client.okHttpClient.newCall(request).await()
            } catch (exception: IOException) {
                // With retries disabled, a transport failure propagates unchanged; otherwise it
                // becomes a network-error response so retry can decide whether to send again.
                if (!retryConfig.isEnabled) {
                    throw exception
                }
                response = createNetworkErrorResponse(request.url.toString())
            }

            // retry gets the config and both providers; true sends the request again, false ends
            // the loop.
            if (!response.retry(retryConfig, client.logEventProvider, client.analyticsEventProvider)) {
                break
            }
        }

        // Retrying is over: report the outcome when retries are enabled
        if (retryConfig.isEnabled) {
            when {
                response.isErrorResponse() -> {
                    // Example: a 1001 response after 3 retries that is not the final attempt gives
                    // "Failed after 3 retries." followed by "Network error."
                    val attempts = retryConfig.retries
                    val errorMessage = buildString {
                        appendLine("Failed after $attempts retries.")
                        // Only the first matching case is appended; if none match, the message has
                        // only its first line.
                        when {
                            retryConfig.isFinalAttempt() ->
                                append("Reached maximum retries (${retryConfig.maxRetries}).")
                            // 1001 is the code of a network error response
                            response.code == 1001 ->
                                append("Network error.")
                            response.code in serverErrorRange ->
                                append("Server error: ${response.code}.")
                        }
                    }

                    client.logError(errorMessage)

                    // The network-error code becomes an IOException carrying the built message;
                    // any other code becomes an HttpException with an APIError built from the
                    // response.
                    throw when (response.code) {
                        1001 -> IOException(errorMessage)
                        else -> {
                            HttpException(
                                response.code,
                                APIError.create(response)
                            )
                        }
                    }
                }
                // A success that needed retries is logged at info level; a first-try success logs
                // nothing.
                retryConfig.retries > 0 -> {
                    val retryMessage =
                        "Request succeeded after ${retryConfig.retries} retries. Status code: ${response.code}"
                    client.logInfo(retryMessage)
                }
            }
        } else if (response.isErrorResponse()) {
            // With retries disabled, an error response is thrown with no logging and no summary
            // message.
            throw HttpException(response.code, APIError.create(response))
        }

        // Reading, parsing and deserializing share one try block, so any failure here, including
        // one from a deserializer, surfaces as JsonDecodingException.
        val parsedResponse = try {
            val responseBody = response.body
            val headersMap = response.headers.toMultimap()

            // A missing body is parsed as an empty JSON object.
            val receivedBody = responseBody?.string() ?: "{}"

            // The top-level shape of the body picks the deserializer: object data goes to the
            // object deserializer, array data to the array one.
            when (val jsonData = JSONDataUtils.stringToJsonData(receivedBody)) {
                is JSONDataUtils.JSONData.JSONObjectData -> {
                    // The body is closed after string() has consumed it; the headers were already
                    // copied into a map.
                    responseBody?.close()
                    PrimerResponse(
                        response.code,
                        JSONSerializationUtils.getJsonObjectDeserializer<EmptyDataResponse>()
                            .deserialize(jsonData.json),
                        headersMap
                    )
                }

                is JSONDataUtils.JSONData.JSONArrayData -> {
                    responseBody?.close()
                    PrimerResponse(
                        response.code,
                        JSONSerializationUtils.getJsonArrayDeserializer<EmptyDataResponse>()
                            .deserialize(jsonData.json),
                        headersMap
                    )
                }
            }
        } catch (exception: Exception) {
            throw JsonDecodingException(exception)
        }

        // Only the decoded body is returned; the status code and headers held in PrimerResponse
        // are dropped.
        return parsedResponse.body
    }
}

// Enqueues the call and suspends until it answers; cancelling the coroutine cancels the call
private suspend fun Call.await(): Response =
    suspendCancellableCoroutine { continuation ->
        val callback = object : Callback, (Throwable?) -> Unit {
            // Runs when the coroutine is cancelled. It cancels the OkHttp call and swallows any
            // error from cancel so the cancellation handler cannot throw.
            override fun invoke(cause: Throwable?) {
                try {
                    this@await.cancel()
                } catch (ignored: Throwable) {
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                // A call cancelled through invoke also fails with an IOException; skipping that
                // case avoids resuming a continuation that is already cancelled.
                if (!call.isCanceled()) {
                    continuation.resumeWithException(e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The response is handed over open; the caller reads its body and closes it.
                continuation.resume(response)
            }
        }
        // The call is enqueued through Firebase Performance's OkHttp wrapper, so the asynchronous
        // call is traced as a network request.
        FirebasePerfOkHttpClient.enqueue(this, callback)
        // Registered after enqueue; the same object serves as both the OkHttp callback and the
        // cancellation handler.
        continuation.invokeOnCancellation(callback)
    }
