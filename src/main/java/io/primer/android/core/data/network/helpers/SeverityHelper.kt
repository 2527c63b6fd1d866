package io.primer.android.core.data.network.helpers

/**
 * A helper enum to define the severity of the message
 * - INFO - Information message
 * - WARN - Warning message
 * - ERROR - Error message
 */
internal enum class SeverityHelper {
    /**
     * Order runs from least to most severe.
     */
    INFO,
    WARN,
    ERROR,
}
