/*
 * Identifiers that AnalyticsManager uses to keep one provider of each kind.
 */
package com.calvania.calralia.util.events.providers

enum class AnalyticProviders {
    FIREBASE,
    CLEVERTAP
}
