/*
 * Decides whether a failed OkHttp response should be retried under a RetryConfig and, if so,
 * counts the attempt, announces it on two event flows and suspends for an exponential backoff. A
 * network failure is represented by a synthetic response with code 1001, which retry recognises
 * alongside the 5xx and 4xx ranges. retry mutates config.retries, so the count carries across
 * calls that share the same config.
 */
package io.primer.android.core.data.network.retry

import io.primer.android.core.data.network.helpers.MessageLog
import io.primer.android.core.data.network.helpers.MessagePropertiesHelper
import io.primer.android.core.data.network.helpers.MessageTypeHelper
import io.primer.android.core.data.network.helpers.SeverityHelper
import io.primer.android.core.utils.EventFlowProvider

import kotlin.math.min
import kotlin.math.pow

import kotlinx.coroutines.delay

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Codes 500 through 599 are retried only when retry500Errors is set.
 */
internal val serverErrorRange = 500..599
private val clientErrorRange = 400..499

/**
 * With maxRetries 8, counts 0 through 7 allow another attempt.
 */
internal fun RetryConfig.hasRetriesLeft(): Boolean {
    return retries < maxRetries
}

/**
 * True only once the count has reached maxRetries, after the last permitted increment.
 */
internal fun RetryConfig.isFinalAttempt(): Boolean {
    return retries == maxRetries
}

/**
 * retry calls this with the count before it increments it: retries 0 gives 2^-1 × 100 = 50ms plus
 * 0–100ms jitter, and retries 3 gives 400–499ms.
 */
internal fun RetryConfig.computeBackoff(): Long {
    // Exponential backoff on a 100ms base plus up to 100ms of random jitter
    val backoff = (2.0.pow(retries - 1) * 100 + Math.random() * 100).toLong()
    return min(backoff, Long.MAX_VALUE)
}

/**
 * Stands in for a failed connection so that retry can classify it by the non-HTTP code 1001.
 */
internal fun createNetworkErrorResponse(url: String): Response {
    return Response.Builder()
        .request(Request.Builder().url(url).build())
        .protocol(Protocol.HTTP_2)
        .code(1001)
        .body(
            """
            {
                "description":"Network error encountered when retrying"
            }
            """.trimIndent().toResponseBody("application/json; charset=utf-8".toMediaType()),
        )
        .message("")
        .build()
}

@Suppress("ReturnCount")
internal suspend fun retry(
    response: Response,
    config: RetryConfig,
    logProvider: EventFlowProvider<MessageLog>,
    messagePropertiesEventProvider: EventFlowProvider<MessagePropertiesHelper>,
): Boolean {
    val shouldRetry = config.hasRetriesLeft()
    val waitDuration = config.computeBackoff()
    val isNetworkError = response.code == 1001
    val is500Error = response.code in serverErrorRange
    val is400Error = response.code in clientErrorRange
    // Non-retryable cases are checked first, so a 4xx or a disabled category returns false even
    // with attempts left.
    return when {
        response.isSuccessful ||
            !config.enabled ||
            !config.retryNetworkErrors && isNetworkError ||
            !config.retry500Errors && is500Error ||
            is400Error -> {
            false
        }
        !shouldRetry -> {
            shouldRetry
        }
        else -> {
            // Incremented before the message is built, so the first attempt reads 1/maxRetries.
            config.retries++
            val text: String
            when {
                isNetworkError -> text =
                    "Network error encountered and " +
                        "RetryConfig.retryNetworkErrors is ${if (config.retryNetworkErrors) "enabled" else "disabled"}"
                is500Error -> text =
                    "HTTP ${response.code} error encountered and " +
                        "RetryConfig.retry500Errors is ${if (config.retry500Errors) "enabled" else "disabled"}"
                else -> text =
                    "HTTP ${response.code} error encountered"
            }
            val messageStr =
                "Retry attempt ${config.retries}/${config.maxRetries} due to $text. " +
                    "Waiting for ${waitDuration}ms before next attempt."
            logProvider.eventFlow.emit(MessageLog(message = messageStr, severity = SeverityHelper.WARN))
            messagePropertiesEventProvider.eventFlow.tryEmit(
                MessagePropertiesHelper(
                    MessageTypeHelper.RETRY,
                    message = messageStr,
                    severity = SeverityHelper.WARN,
                ),
            )
            // Suspends before returning true, so the wait happens inside this call rather than in
            // the caller.
            delay(waitDuration)
            shouldRetry
        }
    }
}
