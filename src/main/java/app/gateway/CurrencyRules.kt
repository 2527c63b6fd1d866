/*
 * Allows a gateway only if every currency rule naming it lists the selected currency; a gateway
 * with no currency rule is allowed.
 */
package app.gateway

import com.calralia.sdk.model.GatewayType

class CurrencyRules(
    private val selectedCurrency: String,
    private val rules: List<GatewayRule>,
) {
    fun isAllowed(item: GatewayType): Boolean {
        return rules
            .filterIsInstance<GatewayRule.CurrencyRule>()
            .filter { it.gateway == item }
            .all {
                it.currencies.contains(selectedCurrency)
            }
    }
}
