/*
 * Describes the referral_action analytics event. Its parameter map is built once from Params when
 * the event is created.
 */
package referral.analytics

import com.calralia.mobilytics.event.Event as AnalyticsEvent2
import com.calralia.mobilytics.event.referral.ReferralType

data class ReferralActionEvent(
    private val params: Params,
) : AnalyticsEvent2 {

    override val eventId: String = "referral_action"

    /**
     * Because it is computed at construction, the map has exactly the keys referral_type and
     * referral_code.
     */
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        private val referralType: ReferralType,
        private val referralCode: String,
    ) {
        fun toMap(): Map<String, Any> {
            return mapOf(
                "referral_type" to referralType,
                "referral_code" to referralCode,
            )
        }
    }
}
