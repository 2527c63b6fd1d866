/*
 * Reports a gateway as blocked when any block rule names it; with no block rules, nothing is
 * blocked.
 */
package app.gateway

import com.calralia.sdk.model.GatewayType

class GatewayBlockRules(
    private val rules: List<GatewayRule>
) {
    fun isBlocked(item: GatewayType): Boolean {
        return rules
            .filterIsInstance<GatewayRule.BlockRule>()
            .takeIf { it.isNotEmpty() }
            ?.any { item == it.gateway } ?: false
    }
}
