/*
 * Sends the two 3DS authentication calls for a payment method token, begin and continue, as JSON
 * POST requests over OkHttp, and turns the replies into typed PrimerResponse values. Both methods
 * follow the same path. Each builds a client with the shared timeout, forms the URL from the
 * configuration base URL and the token, and adds API version headers. It then serializes the
 * request and suspends until the enqueued call returns or the coroutine is cancelled. It checks
 * the status code and decodes the body as object or array JSON. The only state the methods share
 * is the injected HTTP client and the API version provider.
 */
package io.primer.android.threeds.data.datasource

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.primer.android.configuration.data.model.ConfigurationData
import io.primer.android.core.data.datasource.PrimerApiVersion
import io.primer.android.core.data.datasource.toHeaders
import io.primer.android.core.data.error.model.APIError
import io.primer.android.core.data.network.PrimerHttpClient
import io.primer.android.core.data.network.PrimerResponse
import io.primer.android.core.data.network.exception.HttpException
import io.primer.android.core.data.network.exception.InvalidUrlException
import io.primer.android.core.data.network.exception.JsonDecodingException
import io.primer.android.core.data.network.exception.JsonEncodingException
import io.primer.android.core.data.network.extensions.isErrorResponse
import io.primer.android.core.data.network.retry.RetryConfig
import io.primer.android.core.data.network.retry.createNetworkErrorResponse
import io.primer.android.core.data.network.retry.getServerErrorRange
import io.primer.android.core.data.network.retry.isFinalAttempt
import io.primer.android.core.data.network.retry.retry
import io.primer.android.core.data.network.utils.PrimerTimeouts
import io.primer.android.core.data.serialization.json.JSONArraySerializer
import io.primer.android.core.data.serialization.json.JSONDataUtils
import io.primer.android.core.data.serialization.json.JSONObjectSerializer
import io.primer.android.core.data.serialization.json.JSONSerializationUtils
import io.primer.android.threeds.data.models.auth.BeginAuthDataRequest
import io.primer.android.threeds.data.models.auth.BeginAuthResponse
import io.primer.android.threeds.data.models.postAuth.BaseContinueAuthDataRequest
import io.primer.android.threeds.data.models.postAuth.PostAuthResponse
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Callback
import okhttp3.Call
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * apiVersion is a function, not a value, so the version headers are read again on every request
 * rather than fixed when this class is built.
 */
internal class Remote3DSAuthDataSource constructor(
    private val httpClient: PrimerHttpClient,
    private val apiVersion: () -> PrimerApiVersion
) {

    /**
     * Posts to <baseUrl>/3ds/<token>/auth, so token abc gives <baseUrl>/3ds/abc/auth. It can throw
     * InvalidUrlException, JsonEncodingException, IOException, HttpException or
     * JsonDecodingException, depending on which stage fails.
     */
    suspend fun get3dsAuthToken(
        configuration: ConfigurationData,
        paymentMethodToken: String,
        beginAuthRequest: BeginAuthDataRequest
    ): PrimerResponse<BeginAuthResponse> {
        // A new client is made per call, with the shared timeout converted to whole milliseconds.
        val client = httpClient.newClient(timeout = PrimerTimeouts.timeout.inWholeMilliseconds)

        val url = "${configuration.baseUrl}/3ds/$paymentMethodToken/auth"

        val headers = apiVersion.invoke().toHeaders()
        // The parsed URL is thrown away and only serves as a check, so a malformed URL fails with
        // InvalidUrlException before Request.Builder.url can reject it with its own exception.
        url.toHttpUrlOrNull() ?: throw InvalidUrlException(url)
        val requestBuilder = Request.Builder()
            .url(url)
            .headers(headers.toHeaders())

        val body = try {
            // Both serializer branches produce the same JSON text body. Any serialization failure
            // is wrapped in JsonEncodingException.
            when (val serializer = JSONSerializationUtils.getJsonSerializer<BeginAuthDataRequest>()) {
                is JSONObjectSerializer ->
                    serializer.serialize(beginAuthRequest).toString().toRequestBody(
                        "application/json".toMediaType()
                    )
                is JSONArraySerializer ->
                    serializer.serialize(beginAuthRequest).toString().toRequestBody(
                        "application/json".toMediaType()
                    )
            }
        } catch (ex: Exception) {
            throw JsonEncodingException(ex)
        }
        val request = requestBuilder.post(body).build()

        // Retries are disabled here, so the branches that depend on isEnabled being true below are
        // not taken for this request.
        val config = RetryConfig(enabled = false)
        var response: Response

        do {
            response = try {
                // A fresh Call is created on each pass of the loop, because an OkHttp Call can
                // only be executed once.
                val call = client.okHttpClient.newCall(request)
                // Enqueues the call and cancels it when the coroutine is cancelled
                suspendCancellableCoroutine<Response> { continuation ->
                    val callback = object : Callback, (Throwable?) -> Unit {
                        // Runs when the coroutine is cancelled. Errors from cancel are swallowed
                        // so that the cancellation handler itself never throws.
                        override fun invoke(cause: Throwable?) {
                            try {
                                call.cancel()
                            } catch (e: Throwable) {
                            }
                        }

                        override fun onFailure(call: Call, e: IOException) {
                            // A failure caused by cancellation is ignored, because the coroutine
                            // has already been cancelled and must not be resumed a second time.
                            if (!call.isCanceled()) {
                                continuation.resumeWithException(e)
                            }
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // Resumes with any HTTP response, including error status codes. The
                            // status is checked only after the loop.
                            continuation.resume(response)
                        }
                    }
                    // The call is enqueued through the Firebase Performance wrapper so that the
                    // request is traced. The callback is registered for cancellation just after.
                    FirebasePerfOkHttpClient.enqueue(call, callback)
                    continuation.invokeOnCancellation(callback)
                }
            } catch (e: IOException) {
                // With retries disabled, a network IOException goes straight to the caller instead
                // of becoming a network error response.
                if (config.isEnabled.not()) {
                    throw e
                } else createNetworkErrorResponse(request.url.toString())
            }
        } while (
            retry(
                response,
                config,
                client.retryEventFlowProvider,
                client.errorEventFlowProvider
            )
        )
        // When retries are disabled, any error response becomes an HttpException carrying an
        // APIError built from that response.
        if (!config.isEnabled) {
            if (response.isErrorResponse) {
                throw HttpException(response.code, APIError.create(response))
            }
        } else if (response.isErrorResponse) {
            // The checks run in order, so reaching the final attempt takes priority over the
            // network and server error texts. For example, a 503 that is not the last attempt and
            // falls in the server range gives "Server error: 503.".
            val failureMessage = when {
                config.isFinalAttempt() -> {
                    "Reached maximum retries (${config.maxRetries})."
                }
                // A 1001 status is handled as a network error, both in this message and in the
                // exception type chosen below.
                response.code == 1001 -> {
                    "Network error."
                }
                response.code in getServerErrorRange() -> {
                    "Server error: ${response.code}."
                }
                else -> {
                    ""
                }
            }
            // For example, 2 retries ending at the limit produce "Failed after 2 retries."
            // followed by the maximum-retries line.
            val message = "Failed after ${config.retries} retries.\n$failureMessage"
            client.reportError(message)
            // Code 1001 is thrown as a plain IOException, and every other error code as an
            // HttpException.
            throw if (response.code == 1001) {
                IOException(message)
            } else HttpException(response.code, APIError.create(response))
        } else if (config.retries > 0) {
            val successMessage =
                "Request succeeded after ${config.retries} retries. Status code: ${response.code}"
            client.reportSuccess(successMessage)
        }

        // Any failure while reading or decoding the body, including from toJSONData, is wrapped in
        // JsonDecodingException.
        return try {
            val responseBody = response.body
            val headers = response.headers.toMultimap()
            val jsonData =
                JSONDataUtils.toJSONData(responseBody?.string() ?: "{}")
            when (jsonData) {
                is JSONDataUtils.JSONData.JSONObjectData -> {
                    // The body is closed in each branch before the result is built. The status
                    // code and the header multimap are copied into the PrimerResponse.
                    responseBody?.close()
                    PrimerResponse(
                        response.code,
                        JSONSerializationUtils.getJsonObjectDeserializer<BeginAuthResponse>()
                            .deserialize(jsonData.value),
                        headers
                    )
                }
                is JSONDataUtils.JSONData.JSONArrayData -> {
                    // Array JSON uses the array deserializer but still yields a BeginAuthResponse.
                    responseBody?.close()
                    PrimerResponse(
                        response.code,
                        JSONSerializationUtils.getJsonArrayDeserializer<BeginAuthResponse>()
                            .deserialize(jsonData.value),
                        headers
                    )
                }
            }
        } catch (e: Exception) {
            throw JsonDecodingException(e)
        }
    }

    /**
     * Sends the same kind of request to <baseUrl>/3ds/<token>/continue with a
     * BaseContinueAuthDataRequest and decodes a PostAuthResponse. Its errors and exception types
     * match get3dsAuthToken.
     */
    suspend fun continue3dsAuth(
        configuration: ConfigurationData,
        paymentMethodToken: String,
        continueAuthDataRequest: BaseContinueAuthDataRequest
    ): PrimerResponse<PostAuthResponse> {
        val client = httpClient.newClient(timeout = PrimerTimeouts.timeout.inWholeMilliseconds)
        val url = "${configuration.baseUrl}/3ds/$paymentMethodToken/continue"

        val headers = apiVersion.invoke().toHeaders()

        // Checks the URL only, so a malformed value fails with InvalidUrlException before the
        // builder sees it.
        url.toHttpUrlOrNull() ?: throw InvalidUrlException(url)
        val requestBuilder = Request.Builder()
            .url(url)
            .headers(headers.toHeaders())
        val body = try {
            // The serializer is looked up for the base request type, so the subtype passed in is
            // encoded through that serializer.
            when (val serializer = JSONSerializationUtils.getJsonSerializer<BaseContinueAuthDataRequest>()) {
                is JSONObjectSerializer ->
                    serializer.serialize(continueAuthDataRequest).toString().toRequestBody(
                        "application/json".toMediaType()
                    )
                is JSONArraySerializer ->
                    serializer.serialize(continueAuthDataRequest).toString().toRequestBody(
                        "application/json".toMediaType()
                    )
            }
        } catch (ex: Exception) {
            throw JsonEncodingException(ex)
        }
        val request = requestBuilder.post(body).build()

        // Retries are disabled here as well, so IOExceptions are rethrown and error statuses
        // become HttpException.
        val config = RetryConfig(enabled = false)
        var response: Response

        do {
            response = try {
                // A new Call is made on each pass, since an OkHttp Call is single-use.
                val call = client.okHttpClient.newCall(request)
                // Enqueues the call and cancels it when the coroutine is cancelled
                suspendCancellableCoroutine<Response> { continuation ->
                    val callback = object : Callback, (Throwable?) -> Unit {
                        override fun invoke(cause: Throwable?) {
                            try {
                                call.cancel()
                            } catch (e: Throwable) {
                            }
                        }

                        override fun onFailure(call: Call, e: IOException) {
                            // Failures caused by cancellation are dropped, so the
                            // already-cancelled continuation is not resumed again.
                            if (!call.isCanceled()) {
                                continuation.resumeWithException(e)
                            }
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // Error status codes also resume normally here and are checked after
                            // the loop.
                            continuation.resume(response)
                        }
                    }
                    FirebasePerfOkHttpClient.enqueue(call, callback)
                    continuation.invokeOnCancellation(callback)
                }
            } catch (e: IOException) {
                // Retries are disabled, so the network failure goes straight to the caller.
                if (config.isEnabled.not()) {
                    throw e
                } else createNetworkErrorResponse(request.url.toString())
            }
        } while (
            retry(
                response,
                config,
                client.retryEventFlowProvider,
                client.errorEventFlowProvider
            )
        )
        // This branch is the one taken here, because config was built with enabled = false.
        if (!config.isEnabled) {
            if (response.isErrorResponse) {
                throw HttpException(response.code, APIError.create(response))
            }
        } else if (response.isErrorResponse) {
            val failureMessage = when {
                config.isFinalAttempt() -> {
                    "Reached maximum retries (${config.maxRetries})."
                }
                response.code == 1001 -> {
                    "Network error."
                }
                response.code in getServerErrorRange() -> {
                    "Server error: ${response.code}."
                }
                else -> {
                    ""
                }
            }
            val message = "Failed after ${config.retries} retries.\n$failureMessage"
            client.reportError(message)
            // Code 1001 maps to IOException, and every other error code to HttpException.
            throw if (response.code == 1001) {
                IOException(message)
            } else HttpException(response.code, APIError.create(response))
        } else if (config.retries > 0) {
            val successMessage =
                "Request succeeded after ${config.retries} retries. Status code: ${response.code}"
            client.reportSuccess(successMessage)
        }

        return try {
            val responseBody = response.body
            val headers = response.headers.toMultimap()
            val jsonData =
                JSONDataUtils.toJSONData(responseBody?.string() ?: "{}")
            when (jsonData) {
                is JSONDataUtils.JSONData.JSONObjectData -> {
                    responseBody?.close()
                    PrimerResponse(
                        response.code,
                        JSONSerializationUtils.getJsonObjectDeserializer<PostAuthResponse>()
                            .deserialize(jsonData.value),
                        headers
                    )
                }
                is JSONDataUtils.JSONData.JSONArrayData -> {
                    responseBody?.close()
                    PrimerResponse(
                        response.code,
                        JSONSerializationUtils.getJsonArrayDeserializer<PostAuthResponse>()
                            .deserialize(jsonData.value),
                        headers
                    )
                }
            }
        } catch (e: Exception) {
            // Decoding errors reach the caller as JsonDecodingException, and the original
            // exception is kept as the cause.
            throw JsonDecodingException(e)
        }
    }
}
