// Stand-in for the Datadog SDK's entry point (com.datadoghq:dd-sdk-android is not served; its servers
// are not rebuilt): the SDK is marked initialised with the configuration and consent it was given,
// and nothing is sent.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    var configuration: Configuration? = null
        private set
    var trackingConsent: TrackingConsent = TrackingConsent.PENDING
        private set
    var verbosity: Int = Int.MAX_VALUE
        private set

    fun initialize(context: Context, configuration: Configuration, trackingConsent: TrackingConsent) {
        this.configuration = configuration
        this.trackingConsent = trackingConsent
    }

    fun isInitialized(): Boolean = configuration != null

    fun setVerbosity(level: Int) {
        verbosity = level
    }
}

enum class DatadogSite { US1, US3, US5, EU1, AP1, US1_FED }
