// The My eSIMs list's analytics: the eSIMs loaded so far and the esim_page event of an action on one of them; the graph (mySimsTrackerProvider) builds it over Mobilytics for com.calralia.mysim.v2.MySimsViewModel.
package analytics

import app.analytics4.toCoverage
import com.calralia.mobilytics.event.ecommerce.LocationCoverage
import com.calralia.mobilytics.event.esim.EsimPageEvent
import com.calralia.sdk.model.SimItem

class MySimsAnalytics(private val mobilytics: Mobilytics) {
    /** The eSIMs of the pages loaded so far, read back to describe the eSIM an action is on. */
    var cachedSims: List<SimItem>? = null

    internal fun trackEsimAction(simId: Int?, action: EsimPageEvent.Action) {
        val sim = cachedSims?.firstOrNull { it.id == simId }
        mobilytics.track(
            EsimPageEvent(
                EsimPageEvent.Params(
                    action = action,
                    location = sim?.operator?.toCoverage()?.let { LocationCoverage.valueOf(it.name) },
                    details = simId?.toString(),
                ),
            ),
        )
    }
}
