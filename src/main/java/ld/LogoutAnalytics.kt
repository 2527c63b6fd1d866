package ld

/**
 * What logging out clears from the analytics vendors (implemented by
 * [com.calralia.analytics.LogoutAnalyticsImpl]).
 */
interface LogoutAnalytics {
    fun logout()
}
