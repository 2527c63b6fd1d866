package app.gateway

import com.calralia.sdk.model.GatewayType

sealed class GatewayRule(val gateway: GatewayType) {
    class MinAmountRule(gateway: GatewayType, val amount: Int): GatewayRule(gateway)

    /**
     * A rule with no currencies rejects that gateway for every currency.
     */
    class CurrencyRule(gateway: GatewayType, vararg val currencies: String): GatewayRule(gateway)

    class BlockRule(gateway: GatewayType): GatewayRule(gateway)

    /** The gateway needs at least this Android SDK level (inclusive). */
    class MinVersion(gateway: GatewayType, val version: Int): GatewayRule(gateway)

    /** Lists the gateway with no condition of its own. */
    class Unconditional(gateway: GatewayType): GatewayRule(gateway)
}
