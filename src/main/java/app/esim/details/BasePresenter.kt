// Base of the eSIM detail's analytics presenter (ESimDetailsPresenter): holds the eSIM shown, which AutoRenewalViewModel hands it once loaded, and the events the detail reports.
package app.esim.details

import analytics.events2.EsimPageEvent.EsimAction
import com.calralia.sdk.model.SimItem

abstract class BasePresenter {
    private var item: SimItem? = null

    /** The eSIM the detail shows, null until it has loaded. */
    protected fun currentItem(): SimItem? = item

    fun trackSimItem(simItem: SimItem) {
        item = simItem
    }

    abstract fun handleAction(action: EsimAction)

    abstract fun onRenewalToggled(enabled: Boolean)

    abstract fun onDetailsClicked()
}
