/*
 * Checks a payment amount against the minimum-amount rules of a gateway.
 */
package app.gateway

import com.calralia.sdk.model.GatewayType

class AmountRules(
    private val amount: Int,
    private val rules: List<GatewayRule>,
) {
    fun isAllowed(item: GatewayType): Boolean {
        return rules
            .filterIsInstance<GatewayRule.MinAmountRule>()
            .filter { it.gateway == item }
            .all {
                amount >= it.amount
            }
    }
}
