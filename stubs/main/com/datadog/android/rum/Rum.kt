// Stand-in for Datadog RUM (the SDK is not served; its servers are not rebuilt): the feature keeps the
// configuration it was enabled with and records nothing.
package com.datadog.android.rum

import com.datadog.android.rum.tracking.NavigationViewTrackingStrategy

/**
 * Rum.enable only stores the configuration, so no session, view or interaction is recorded, unlike
 * Datadog RUM, which starts tracking once enabled.
 */
object Rum {
    var configuration: RumConfiguration? = null
        private set

    fun enable(rumConfiguration: RumConfiguration) {
        configuration = rumConfiguration
    }
}

class RumConfiguration(
    val applicationId: String,
    val sessionSampleRate: Float,
    val trackUserInteractions: Boolean,
    val trackBackgroundEvents: Boolean,
    val viewTrackingStrategy: NavigationViewTrackingStrategy?,
) {
    class Builder(private val applicationId: String) {
        private var sessionSampleRate = 100f
        private var trackUserInteractions = false
        private var trackBackgroundEvents = false
        private var viewTrackingStrategy: NavigationViewTrackingStrategy? = null

        fun trackUserInteractions(): Builder = apply { trackUserInteractions = true }

        fun trackBackgroundEvents(enabled: Boolean): Builder = apply { trackBackgroundEvents = enabled }

        fun setSessionSampleRate(sampleRate: Float): Builder = apply { sessionSampleRate = sampleRate }

        fun useViewTrackingStrategy(strategy: NavigationViewTrackingStrategy): Builder =
            apply { viewTrackingStrategy = strategy }

        fun build(): RumConfiguration = RumConfiguration(
            applicationId, sessionSampleRate, trackUserInteractions, trackBackgroundEvents, viewTrackingStrategy,
        )
    }
}
