/*
 * Contract for a logger that accepts events and registers providers.
 */
package com.calvania.calralia.util.events

import com.calvania.calralia.util.events.providers.IProviderType

interface IAnalyticsType {
    fun log(events: CalraliaEvents)
    fun register(provider: IProviderType)
}
