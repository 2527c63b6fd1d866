/*
 * Analytics event named renewal_status whose single status parameter reads enabled or disabled,
 * following the flag.
 */
package renewal

import analytics.AnalyticsEvent2

data class RenewalStatusEvent(
    private val params: Params,
) : AnalyticsEvent2 {
    data class Params(private val isRenewalEnabled: Boolean) {
        fun toMap(): Map<String, String> = mapOf(
            "status" to if (isRenewalEnabled) "enabled" else "disabled",
        )
    }

    override val name = "renewal_status"
    /**
     * Built once, when the event is constructed.
     */
    override val parameters = params.toMap()
}
