package app.analytics

import java.io.Serializable

/**
 * One analytics vendor that [analytics.Mobilytics] hands every screen, event and user property to.
 * Each sink decides for itself (by its feature flag) what it passes on.
 */
interface AnalyticsSink {
    fun trackScreen(screenName: String?)

    fun trackEvent(name: String, params: Map<String?, Serializable?>?)

    fun setUserProperty(name: String, value: String?)

    fun setUserProperties(properties: Map<String?, Serializable?>?)

    /**
     * Vendors without a user identity (GTM) ignore it.
     */
    fun setUserId(userId: String?) {}
}
