/*
 * Contract that each provider meets: log an event and report its identifier.
 */
package com.calvania.calralia.util.events.providers

import com.calvania.calralia.util.events.CalraliaEvents

interface IProviderType {
    fun log(events: CalraliaEvents)
    fun getProviderIdentifier(): AnalyticProviders
}
