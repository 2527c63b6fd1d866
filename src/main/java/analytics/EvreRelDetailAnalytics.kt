// The product screen's analytics, as EvreRelDetailViewModel reports them (the graph's implementation, zg.b_2, stands nowhere yet).
package analytics

import app.plan.LocalPlanUI
import com.calralia.sdk.model.Package

interface EvreRelDetailAnalytics {
    fun trackPackageView(packageId: Int)
    fun trackKycSubmitted(packageId: String, kycProvider: String, kycTransactionId: String)
    fun trackOrderMode(packageId: Int, isAsync: Boolean)
    fun trackPackageSelection(packageId: Int)
    fun trackPlansLoaded(plans: List<LocalPlanUI>, isDataCallsText: Boolean)
    fun trackPlanScroll(packageId: Int)
    fun trackPlanTap(packageId: Int)
    fun trackPackageAction(packageId: Int)
    fun trackKycTransaction(packageId: String, kycProvider: String, kycTransactionId: String)
    fun trackPackagesFetched(packages: List<Package>)
    fun trackLocalPlansShown()
    fun trackRegionalPlansShown()
}
