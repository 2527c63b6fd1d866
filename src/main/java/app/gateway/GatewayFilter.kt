package app.gateway

import com.calralia.sdk.model.GatewayType

class GatewayFilter(
    private val androidSdkVersion: Int,
    private val currencyCode: String,
    private val gatewayTypes: List<GatewayRule>,
) {
    /**
     * Only gateways some rule names are allowed; each must also meet every version and currency
     * rule that names it and not be blocked.
     */
    fun isAllowed(item: GatewayType): Boolean {
        val rules = gatewayTypes.filter { it.gateway == item }
        return rules.isNotEmpty() &&
            rules.filterIsInstance<GatewayRule.MinVersion>().all { androidSdkVersion >= it.version } &&
            CurrencyRules(currencyCode, rules).isAllowed(item) &&
            !GatewayBlockRules(rules).isBlocked(item)
    }
}
