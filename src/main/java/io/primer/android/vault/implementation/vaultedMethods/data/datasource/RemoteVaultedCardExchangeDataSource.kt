/*
 * Sends a vaulted card exchange request as a JSON POST through the shared HTTP client and turns
 * the reply into a PaymentMethodTokenInternal. execute checks the URL, serializes the body with a
 * serializer read by reflection from the request class, then sends the call through sendRequest,
 * repeating while shouldRetry says so. Once the loop ends, an error response becomes an exception
 * and a successful one is parsed by parseBody, which finds its deserializer the same reflective
 * way. sendRequest bridges OkHttp's callback API to a suspending function.
 */
package io.primer.android.vault.implementation.vaultedMethods.data.datasource

import io.primer.android.core.data.datasource.PrimerApiVersion
import io.primer.android.core.data.datasource.createApiVersionHeaders
import io.primer.android.core.data.error.model.APIError
import io.primer.android.core.data.model.BaseRemoteUrlRequest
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
import io.primer.android.core.data.network.retry.serverErrorRange
import io.primer.android.core.data.network.retry.shouldRetry
import io.primer.android.core.data.network.utils.PrimerTimeouts
import io.primer.android.core.data.serialization.json.JSONArrayDeserializer
import io.primer.android.core.data.serialization.json.JSONArraySerializable
import io.primer.android.core.data.serialization.json.JSONArraySerializer
import io.primer.android.core.data.serialization.json.JSONDataUtils
import io.primer.android.core.data.serialization.json.JSONObjectDeserializer
import io.primer.android.core.data.serialization.json.JSONObjectSerializable
import io.primer.android.core.data.serialization.json.JSONObjectSerializer
import io.primer.android.core.data.serialization.json.JSONSerializable
import io.primer.android.core.data.serialization.json.JSONSerializer
import io.primer.android.payments.core.tokenization.data.model.PaymentMethodTokenInternal
import io.primer.android.vault.implementation.vaultedMethods.data.model.card.CardVaultExchangeDataRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * apiVersion is called on every execute, so the version header reflects its value at request time;
 * a null result is passed straight to createApiVersionHeaders.
 */
internal class RemoteVaultedCardExchangeDataSource(
    private val primerHttpClient: PrimerHttpClient,
    private val apiVersion: () -> PrimerApiVersion?,
) : RemoteVaultedPaymentMethodsExchangeDataSource<CardVaultExchangeDataRequest>() {

    /**
     * Runs with the client returned by withTimeout(PRIMER_TIMEOUT) as receiver, so
     * sendRequest(this, ...) uses that client. Depending on which step fails it throws
     * InvalidUrlException, JsonEncodingException, IOException, HttpException or
     * JsonDecodingException, and on success it returns only the parsed token body.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(input: BaseRemoteUrlRequest<CardVaultExchangeDataRequest>) =
        with(
            primerHttpClient.withTimeout(
                PrimerTimeouts.PRIMER_TIMEOUT,
            ),
        ) {
            val url = input.url
            // The cast fails with ClassCastException if the body is not JSONSerializable, before
            // any URL check or network work.
            val body = input.body as JSONSerializable
            val headers = createApiVersionHeaders(apiVersion.invoke())
            // Checking with OkHttp's parser first turns a malformed URL into InvalidUrlException,
            // instead of the IllegalArgumentException that Request.Builder.url would throw.
            if (url.toHttpUrlOrNull() == null) {
                throw InvalidUrlException(url)
            }
            val request =
                Request.Builder()
                    .url(url)
                    .headers(headers.toHeaders())
                    .apply {
                        val bodyMedia =
                            try {
                                // The request's serializer is read from its static field by name.
                                val serializer =
                                    CardVaultExchangeDataRequest::class
                                        .java.getDeclaredField("c").let {
                                            // Only the two serializer classes are accepted, by
                                            // exact type. Any other type, a missing field
                                            // (NoSuchFieldException) or a failed cast ends in the
                                            // catch below as JsonEncodingException.
                                            if (it.type != JSONObjectSerializer::class.java &&
                                                it.type != JSONArraySerializer::class.java
                                            ) {
                                                error("Serializer is not of the type JSONSerializer")
                                            }
                                            // get(null) reads a static field; an instance field
                                            // would throw here.
                                            it.get(null)
                                        } as JSONSerializer<*>
                                // The branch must match the shape of the body: an object
                                // serializer given a body that is not a JSONObjectSerializable
                                // fails the cast, which is reported as JsonEncodingException.
                                when (serializer) {
                                    is JSONObjectSerializer<*> -> {
                                        (serializer as JSONObjectSerializer<JSONObjectSerializable>)
                                            .serialize(body as JSONObjectSerializable).toString()
                                    }

                                    is JSONArraySerializer<*> -> {
                                        (serializer as JSONArraySerializer<JSONArraySerializable>)
                                            .serialize(body as JSONArraySerializable).toString()
                                    }
                                }.toRequestBody("application/json".toMediaType())
                            } catch (e: Exception) {
                                throw JsonEncodingException(e)
                            }

                        post(bodyMedia)
                    }
                    .build()
            val retryConfig = RetryConfig(false)

            // Sends the request again for as long as the retry policy asks for it.
            var response: Response
            // An IOException is rethrown when retries are off. Otherwise it is replaced by a
            // response from createNetworkErrorResponse, so shouldRetry can weigh it like any other
            // reply.
            do {
                response =
                    try {
                        sendRequest(this, request)
                    } catch (e: IOException) {
                        if (!retryConfig.isEnabled) {
                            throw e
                        }
                        createNetworkErrorResponse(request.url.toString())
                    }
            } while (
                shouldRetry(
                    response,
                    retryConfig,
                    eventFlowProvider(),
                    retryEventFlowProvider(),
                )
            )

            // The reason text takes the first matching case. For example, when this is not the
            // final attempt and the code lies in serverErrorRange, the message reads "Failed after
            // N retries." followed by "Server error: <code>.".
            if (retryConfig.isEnabled) {
                if (response.isErrorResponse) {
                    val retryCount = retryConfig.retryCount
                    val reason =
                        when {
                            isFinalAttempt(retryConfig) ->
                                "Reached maximum retries (${retryConfig.maxRetries})."

                            response.code == 1001 -> "Network error."
                            response.code in serverErrorRange -> "Server error: ${response.code}."
                            else -> ""
                        }
                    val message = "Failed after $retryCount retries.\n$reason"
                    logRetryFailure(message)
                    // Code 1001, labelled a network error above, surfaces as IOException carrying
                    // the message. Every other error code becomes an HttpException built from the
                    // response.
                    throw if (response.code == 1001) {
                        IOException(message)
                    } else {
                        HttpException(response.code, APIError.create(response))
                    }
                }
                // Success is logged only when at least one retry happened; for example, retryCount
                // 2 logs "Request succeeded after 2 retries. Status code: 200".
                if (retryConfig.retryCount > 0) {
                    logRetrySuccess(
                        "Request succeeded after ${retryConfig.retryCount} retries. Status code: " +
                            response.code,
                    )
                }
            } else {
                // Without retries, an error response fails at once as HttpException with the API
                // error built from the response.
                if (response.isErrorResponse) {
                    throw HttpException(response.code, APIError.create(response))
                }
            }

            // Code and headers are packed into PrimerResponse, but only the parsed body is
            // returned.
            response.toPrimerResponse().body
        }

    /**
     * Enqueues the call asynchronously and suspends until OkHttp reports back, so the calling
     * thread is not blocked while the request runs.
     */
    private suspend fun sendRequest(
        httpClient: PrimerHttpClient,
        request: Request,
    ) = suspendCancellableCoroutine<Response> {
        val call = httpClient.okHttpClient().newCall(request)
        call.enqueue(
            object : Callback {
                override fun onFailure(
                    call: Call,
                    e: IOException,
                ) {
                    // On coroutine cancellation the call is cancelled through
                    // invokeOnCancellation, and OkHttp then reports a failure. Skipping that
                    // failure avoids resuming a continuation that is already cancelled.
                    if (!call.isCanceled()) {
                        it.resumeWithException(e)
                    }
                }

                override fun onResponse(
                    call: Call,
                    response: Response,
                ) {
                    // The response is handed over without reading its body, which later steps
                    // consume.
                    it.resume(response)
                }
            },
        )
        // A failing cancel must not break the coroutine's cancellation.
        it.invokeOnCancellation { runCatching { call.cancel() } }
    }

    /**
     * Headers are kept as a multimap, so a repeated header keeps all of its values.
     */
    private fun Response.toPrimerResponse() =
        PrimerResponse(
            code,
            parseBody(),
            headers.toMultimap(),
        )

    /**
     * Reads the whole body as text, treats a missing body as "{}", and picks the deserializer by
     * the JSON shape. An object payload such as "{}" needs the static field on
     * PaymentMethodTokenInternal to be a JSONObjectDeserializer; an array payload needs a
     * JSONArrayDeserializer instead. Any failure, including a parse error, a wrong field type or a
     * failing deserialize, is wrapped in JsonDecodingException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Response.parseBody(): PaymentMethodTokenInternal =
        try {
            (body?.string() ?: "{}").let {
                when (val data = JSONDataUtils.parse(it)) {
                    is JSONDataUtils.JSONData.JSONObjectData -> {
                        // The text has already been read, so the body is closed before
                        // deserializing.
                        body?.close()
                        (
                            PaymentMethodTokenInternal::class.java.getDeclaredField(
                                "k",
                            ).let { field ->
                                if (field.type !=
                                    JSONObjectDeserializer::class.java
                                ) {
                                    error("Deserializer is not of the type JSONObjectDeserializer")
                                }
                                field.get(null)
                            } as JSONObjectDeserializer<PaymentMethodTokenInternal>
                        ).deserialize(data.json)
                    }

                    is JSONDataUtils.JSONData.JSONArrayData -> {
                        body?.close()
                        (
                            PaymentMethodTokenInternal::class.java.getDeclaredField(
                                "k",
                            ).let { field ->
                                if (field.type !=
                                    JSONArrayDeserializer::class.java
                                ) {
                                    error("Deserializer is not of the type JSONArrayDeserializer")
                                }
                                field.get(null)
                            } as JSONArrayDeserializer<PaymentMethodTokenInternal>
                        ).deserialize(data.json)
                    }
                }
            }
        } catch (e: Exception) {
            throw JsonDecodingException(e)
        }
}
