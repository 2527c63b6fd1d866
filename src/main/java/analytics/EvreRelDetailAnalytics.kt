// The product screen's analytics (the graph's analytics2.PackageEventTracker is the implementation); EvreRelDetailViewModel reports through it.
package analytics

import com.calralia.sdk.model.Package
import com.calralia.trek.components.ZentaLixUI

abstract class EvreRelDetailAnalytics {
    /** The packages last fetched for the screen; the events look their package up here by id. */
    var packages: List<Package>? = null

    abstract fun trackCountryVisited()
    abstract fun sendPackageDetails(id: Int)
    abstract fun sendPackageSelected(id: Int, isAsync: Boolean)
    abstract fun logKycCompleted(packageId: String, kycProvider: String, kycSessionId: String?)
    abstract fun sendEsimDetails(id: Int)
    abstract fun logKycStarted(packageId: String, kycProvider: String, kycSessionId: String?)
    abstract fun sendPackageInfo(id: Int)
    abstract fun sendPlansList(plans: List<ZentaLixUI>, dataCallsText: Boolean)
    abstract fun sendPackageSummary(id: Int)
    abstract fun sendPackageUsage(id: Int)
    abstract fun trackRegionVisited()
}
