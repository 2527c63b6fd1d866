package checkout2

import app.fetch.flow.ConfiguredRaiser
import app.payment2.getDiscountedPrice
import app.payment2.getNetPrice
import app.payment2.method.PaymentMethod2
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import dispatch.CardsDispatcher
import app.sdk.error.ErrorWrapper
import result.NotFoundError

object CheckoutStateMapper {

    fun toState(effect: PaymentEffect.PreparePayment): PaymentOption? = mapState(effect)

    /**
     * Maps the chosen payment method to a payment option; returns null when a resource error is
     * raised, such as a missing checkout id.
     */
    private fun mapState(effect: PaymentEffect.PreparePayment): PaymentOption? {
        // The same guard is completed on every exit path and used to resolve raised errors
        val barrier = CallGuard(false)

        val checkout = effect.checkout
        val raiser = ConfiguredRaiser<CallGuard>(
            barrier = barrier,
            dispatcher = CardsDispatcher
        )

        return try {
            when (val method = effect.paymentMethod) {
                is PaymentMethod2.CardPaymentMethod.NewCard -> {
                    method.run {
                        PaymentOption.CardOption.NewCardOption(
                            cardInfo = CardInfo(cvv,cardNumber,expireMonth,expireYear,cardHolder,shouldSaveCard),
                            alias = alias,
                            checkoutId = raiser.nonNullOrRaise(checkout.id).toInt(),
                            price = checkout.getDiscountedPrice(),

                            )
                    }
                }

                is PaymentMethod2.CardPaymentMethod.ExistingCard -> {
                    method.run {
                        PaymentOption.CardOption.ExistingCardOption(
                            alias = alias,
                            cardId = cardId,
                            checkoutId = raiser.nonNullOrRaise(checkout.id).toInt(),
                            price = checkout.getDiscountedPrice(),
                        )
                    }
                }

                // Wallet options need only the checkout id and the discounted price.
                PaymentMethod2.GooglePay ->
                    PaymentOption.WalletOption.GooglePayOption(
                        checkoutId = raiser.nonNullOrRaise(checkout.id).toInt(),
                        price = checkout.getDiscountedPrice()
                    )

                PaymentMethod2.AliPay -> PaymentOption.WalletOption.AliPayOption(
                    checkoutId = raiser.nonNullOrRaise(checkout.id).toInt(),
                    price = checkout.getDiscountedPrice()
                )

                PaymentMethod2.PayPal -> PaymentOption.WalletOption.PayPalOption(
                    checkoutId = raiser.nonNullOrRaise(checkout.id).toInt(),
                    price = checkout.getDiscountedPrice()
                )

                // ZenveDex pays the net price, not the discounted price used by the other methods.
                PaymentMethod2.ZenveDex -> PaymentOption.ZenveDexOption(
                    checkoutId = raiser.nonNullOrRaise(checkout.id).toInt(),
                    totalToPay = raiser.nonNullOrRaise(checkout.getNetPrice()).toFloat()
                )

                // Unsupported methods raise not found, so the caller receives null.
                PaymentMethod2.Unsupported -> {
                    raiser.run {
                        raiseError(NotFoundError)
                    }
                }
            }.also {
                // Completed only after a method mapped successfully; the catch blocks cover the
                // other exits.
                barrier.complete()
            }

        } catch (e: ResourceException) {
            barrier.complete()

            // The mapped error is not returned; the caller only sees null.
            ErrorMapper.map(e, barrier)
            null

        } catch (e: Throwable) {
            barrier.complete()
            // Anything other than a resource error is rethrown wrapped, after the guard is
            // completed.
            throw ErrorWrapper.wrap(e)
        }
    }
}
