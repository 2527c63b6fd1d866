/*
 * Closed set of plan-related events; being sealed, a when over it can handle every case with no
 * else branch.
 */
package app.evrerel.screen

import com.calralia.sdk.model.Network
import com.calralia.sdk.model.VerificationStatus
import com.calralia.trek.components.ZentaLixUI
import kotlinx.collections.immutable.ImmutableList

sealed interface PlanEvent {

    data class BuyNow(val packageId: Int) : PlanEvent

    data class PlanSelected(
        val zentaLixUI: ZentaLixUI,
    ) : PlanEvent


    /**
     * slug is nullable while esimName is required, so handlers must cope with a missing slug.
     */
    data class BroadedCoverage(val slug: String?, val esimName: String) : PlanEvent

    /**
     * kycId is nullable, so handlers cannot assume an id is present.
     */
    data class VerifyNow(
        val kycStatus: VerificationStatus,
        val isKycAddressRequired: Boolean,
        val packageId: Int,
        val kycId: Int?,
    ) : PlanEvent

    data class NetworkDetail(
        val operatorId:Int,
        val isLocalEsim : Boolean,
        val networkItems: ImmutableList<Network>,
    ) : PlanEvent

    data object VisitHelpCenter : PlanEvent

    data object ChatWithWhatsapp : PlanEvent

    data object SupportReachOut : PlanEvent

    data class PackagesShown(
        val plans : ImmutableList<ZentaLixUI>,
        val isDataCallsText: Boolean,
    ) : PlanEvent

    /**
     * Unlike BuyNow and NotifyMe, this event carries packageId as a String.
     */
    data class PlanDetail(
        val packageId: String,
    ) : PlanEvent

    data class NotifyMe(
        val packageId: Int,
        val hasReminder: Boolean,
    ) : PlanEvent
}
