package io.primer.android.core.data.network.retry

/**
 * Configuration for retry behavior in network requests.
 *
 * This class manages the retry settings for HTTP requests, including when to retry
 * and how to handle different types of errors.
 *
 * @property enabled Whether retry behavior is enabled
 * @property retries Current number of retry attempts
 * @property maxRetries Maximum number of retry attempts allowed (default: 8)
 * @property initialBackoff Initial backoff delay in milliseconds (default: 100)
 * @property retryNetworkErrors Whether to retry on network errors
 * @property retry500Errors Whether to retry on server errors (5xx)
 * @property maxJitter Maximum jitter to add to backoff calculation in milliseconds
 */
data class RetryConfig(
    val enabled: Boolean,
    var retries: Int = 0,
    val maxRetries: Int = 8,
    private val initialBackoff: Int = 100,
    val retryNetworkErrors: Boolean = true,
    val retry500Errors: Boolean = false,
    private val maxJitter: Int = 100
)
