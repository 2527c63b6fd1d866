/*
 * Tests the payment-gateway rule checkers one by one and then GatewayFilter, which combines them.
 * Each rule names one GatewayType and constrains only that gateway. A checker is built from the
 * order amount, currency or app version together with the whole rule list, and answers for one
 * gateway at a time.
 */
package app.gateway

import com.calralia.sdk.model.GatewayType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GatewayRulesTest {

    @Test
    fun minimumAmountIsInclusiveAndOnlyBindsItsGateway() {
        // A minimum of 500 binds PayPal only: 500 passes, 499 fails, and Stripe, which has no
        // minimum, passes even at 1.
        val rules = listOf(GatewayRule.MinAmountRule(GatewayType.PAYPAL, 500))

        assertTrue(AmountRules(500, rules).isAllowed(GatewayType.PAYPAL))
        assertFalse(AmountRules(499, rules).isAllowed(GatewayType.PAYPAL))
        assertTrue(AmountRules(1, rules).isAllowed(GatewayType.STRIPE))
    }

    @Test
    fun currencyRulesMustAllListTheCurrency() {
        // Both Alipay rules must hold. Only SGD is listed in both, so USD fails, and lower-case
        // "sgd" does not match.
        val rules = listOf(
            GatewayRule.CurrencyRule(GatewayType.ALI_PAY, "USD", "SGD"),
            GatewayRule.CurrencyRule(GatewayType.ALI_PAY, "SGD"),
            GatewayRule.CurrencyRule(GatewayType.AIR_MONEY),
        )

        assertTrue(CurrencyRules("SGD", rules).isAllowed(GatewayType.ALI_PAY))
        assertFalse(CurrencyRules("USD", rules).isAllowed(GatewayType.ALI_PAY))
        assertFalse(CurrencyRules("sgd", rules).isAllowed(GatewayType.ALI_PAY))
        // A currency rule that lists no currencies rejects every currency for its gateway.
        assertFalse(CurrencyRules("USD", rules).isAllowed(GatewayType.AIR_MONEY))
        // A gateway with no currency rule accepts any currency.
        assertTrue(CurrencyRules("EUR", rules).isAllowed(GatewayType.STRIPE))
    }

    @Test
    fun blockRulesBlockOnlyTheGatewaysTheyName() {
        // The Stripe minimum-amount rule is not a block, so only PayPal counts as blocked.
        val rules = listOf(GatewayRule.BlockRule(GatewayType.PAYPAL), GatewayRule.MinAmountRule(GatewayType.STRIPE, 1))

        assertTrue(GatewayBlockRules(rules).isBlocked(GatewayType.PAYPAL))
        assertFalse(GatewayBlockRules(rules).isBlocked(GatewayType.STRIPE))
        assertFalse(GatewayBlockRules(emptyList()).isBlocked(GatewayType.PAYPAL))
    }

    @Test
    fun filterAllowsOnlyNamedGatewaysThatMeetTheirRules() {
        // A gateway is allowed only if it has an Unconditional entry, and it must still pass its
        // other rules: PayPal needs version 23 or higher, and Alipay needs USD or SGD.
        val rules = listOf(
            GatewayRule.MinVersion(GatewayType.PAYPAL, 23),
            GatewayRule.CurrencyRule(GatewayType.ALI_PAY, "USD", "SGD"),
            GatewayRule.Unconditional(GatewayType.PAYPAL),
            GatewayRule.Unconditional(GatewayType.ALI_PAY),
            GatewayRule.Unconditional(GatewayType.STRIPE),
        )

        assertTrue(GatewayFilter(23, "EUR", rules).isAllowed(GatewayType.PAYPAL))
        assertFalse(GatewayFilter(22, "EUR", rules).isAllowed(GatewayType.PAYPAL))
        assertTrue(GatewayFilter(22, "SGD", rules).isAllowed(GatewayType.ALI_PAY))
        // An empty currency fails Alipay's currency rule whatever the version.
        assertFalse(GatewayFilter(34, "", rules).isAllowed(GatewayType.ALI_PAY))
        assertTrue(GatewayFilter(22, "", rules).isAllowed(GatewayType.STRIPE))
        // Apple Pay has no rule at all, so it is not allowed.
        assertFalse(GatewayFilter(34, "USD", rules).isAllowed(GatewayType.APPLE_PAY))
    }
}
