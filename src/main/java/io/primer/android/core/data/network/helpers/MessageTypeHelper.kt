package io.primer.android.core.data.network.helpers

import androidx.annotation.Keep

/**
 * A helper enum to define different message types
 * - RETRY - notify user about a retry attempt
 * - RETRY_SUCCESS - notify user that a retry attempt was successful
 * - RETRY_FAILED - notify user that a retry attempt was unsuccessful
 */
internal enum class MessageTypeHelper {
    /**
     * Keeps each entry name through code shrinking, since the names appear in emitted message
     * properties.
     */
    @Keep
    RETRY,

    @Keep
    RETRY_SUCCESS,

    @Keep
    RETRY_FAILED,
}
