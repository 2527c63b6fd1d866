// Stand-in for Datadog Logs (the SDK is not served; its servers are not rebuilt): the feature and a
// logger that keeps its settings and sends nothing.
package com.datadog.android.log

object Logs {
    var configuration: LogsConfiguration? = null
        private set

    fun enable(logsConfiguration: LogsConfiguration) {
        configuration = logsConfiguration
    }
}

class LogsConfiguration {
    class Builder {
        fun build(): LogsConfiguration = LogsConfiguration()
    }
}

class Logger(
    val logcatLogsEnabled: Boolean,
    val networkInfoEnabled: Boolean,
    val bundleWithTraceEnabled: Boolean,
    val bundleWithRumEnabled: Boolean,
) {
    /**
     * Throwable and attributes are ignored here, whereas Datadog's Logger attaches both to the
     * log; logcat gets only the message, and only when enabled.
     */
    fun log(priority: Int, message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        if (logcatLogsEnabled) android.util.Log.println(priority, "Datadog", message)
    }

    class Builder {
        private var logcatLogsEnabled = true
        private var networkInfoEnabled = false
        private var bundleWithTraceEnabled = true
        private var bundleWithRumEnabled = true

        fun setLogcatLogsEnabled(enabled: Boolean): Builder = apply { logcatLogsEnabled = enabled }

        fun setNetworkInfoEnabled(enabled: Boolean): Builder = apply { networkInfoEnabled = enabled }

        fun setBundleWithTraceEnabled(enabled: Boolean): Builder = apply { bundleWithTraceEnabled = enabled }

        fun setBundleWithRumEnabled(enabled: Boolean): Builder = apply { bundleWithRumEnabled = enabled }

        fun build(): Logger = Logger(logcatLogsEnabled, networkInfoEnabled, bundleWithTraceEnabled, bundleWithRumEnabled)
    }
}
