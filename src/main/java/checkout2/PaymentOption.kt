/*
 * Models the ways a checkout can be paid as a closed hierarchy: a Zenvedex option, three wallets
 * and two card variants, each carrying the checkout id and price. Every leaf fixes its gateway
 * type in the superclass call, so callers never pass it. Card variants add an optional alias and
 * either a card id or full card details.
 */
package checkout2

import com.calralia.sdk.model.GatewayType

sealed class PaymentOption(
    open val checkoutId: Int,
    open val price: Float,
    open val gatewayType: GatewayType,
) {
    data class ZenveDexOption(
        override val checkoutId: Int,
        override val price: Float
    ) : PaymentOption(checkoutId, price, GatewayType.AIR_MONEY) {
        override fun toString() = "Zenvedex(checkoutId=$checkoutId, price=$price)"
    }

    /**
     * Takes the gateway type from each wallet subclass, while the Zenvedex and card branches set
     * theirs themselves.
     */
    sealed class WalletOption(
        override val checkoutId: Int,
        override val price: Float,
        override val gatewayType: GatewayType
    ) : PaymentOption(checkoutId, price, gatewayType) {
        data class AliPayOption(
            override val checkoutId: Int,
            override val price: Float
        ) : WalletOption(checkoutId, price, GatewayType.ALI_PAY) {
            override fun toString() = "AliPay(checkoutId=$checkoutId, price=$price)"
        }

        data class GooglePayOption(
            override val checkoutId: Int,
            override val price: Float
        ) : WalletOption(checkoutId, price, GatewayType.GOOGLE_PAY) {
            override fun toString() = "GooglePay(checkoutId=$checkoutId, price=$price)"
        }

        data class PayPalOption(
            override val checkoutId: Int,
            override val price: Float
        ) : WalletOption(checkoutId, price, GatewayType.PAYPAL) {
            override fun toString() = "PayPal(checkoutId=$checkoutId, price=$price)"
        }
    }

    /**
     * Both card variants, existing or new, use the STRIPE gateway.
     */
    sealed class CardOption(
        override val checkoutId: Int,
        override val price: Float
    ) : PaymentOption(checkoutId, price, GatewayType.STRIPE) {
        /**
         * Declared abstract so each card variant supplies alias as its own data class property.
         */
        abstract val alias: String?

        data class ExistingCardOption(
            val id: String,
            override val alias: String?,
            override val checkoutId: Int,
            override val price: Float
        ) : CardOption(checkoutId, price) {
            override fun toString() =
                "ExistingCard(id=$id, alias=$alias, checkoutId=$checkoutId, price=$price)"
        }

        data class NewCardOption(
            val cardInfo: CardInfo,
            override val alias: String?,
            override val checkoutId: Int,
            override val price: Float
        ) : CardOption(checkoutId, price) {
            /**
             * cardInfo prints through its own toString, so the CVV and most card digits stay
             * hidden here too.
             */
            override fun toString() =
                "NewCard(cardInfo=$cardInfo, alias=$alias, checkoutId=$checkoutId, price=$price)"
        }
    }
}
