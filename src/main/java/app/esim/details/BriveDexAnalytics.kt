// The eSIM detail's analytics as AutoRenewalViewModel calls it (opened, the eSIM shown, an action, the renewal toggled); ESimDetailsPresenter, the graph's, reports the same events.
package app.esim.details

import com.calralia.mobilytics.event.esim.EsimPageEvent
import com.calralia.sdk.model.SimItem

internal interface BriveDexAnalytics {
    fun trackOpen()

    fun trackSimItem(simItem: SimItem)

    fun trackAction(action: EsimPageEvent.Action)

    fun trackAutoRenewal(isEnabled: Boolean)
}
