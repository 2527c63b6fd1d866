/*
 * Turns a prepare-payment effect into the PaymentOption for its chosen payment method, or into
 * null when the mapping fails with a resource error. Each branch reads the checkout id through a
 * ConfiguredRaiser tied to one CallGuard. The guard is completed before the result leaves
 * mapState, and it is handed to ErrorMapper when a ResourceException is caught.
 */
package checkout2

import app.fetch.flow.ConfiguredRaiser
import app.payment2.discountedPrice
import app.payment2.netPrice
import payment.PaymentMethod
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import dispatch.CardsDispatcher
import app.functional.ErrorWrapper
import result.NotFoundError

object CheckoutStateMapper {

    /**
     * Public entry point that only delegates to mapState.
     */
    fun toState(effect: PaymentEffect.PreparePayment): PaymentOption? = mapState(effect)

    private fun mapState(effect: PaymentEffect.PreparePayment): PaymentOption? {
        // The same guard is completed on every exit path and used to resolve raised errors
        val barrier = CallGuard(false)

        val checkout = effect.checkout
        val raiser = ConfiguredRaiser(
            raise = barrier,
            configuration = CardsDispatcher
        )

        return try {
            // Every option needs the checkout id as an Int, and a null id is raised through the
            // raiser instead of producing an option.
            when (val method = effect.paymentMethod) {
                is PaymentMethod.CardPaymentMethod.NewCard -> {
                    method.run {
                        PaymentOption.CardOption.NewCardOption(
                            cardInfo = CardInfo(cvv,cardNumber,expireMonth,expireYear,cardHolder,shouldSaveCard),
                            alias = alias,
                            checkoutId = raiser.nonNullOrRaise(checkout.id).toInt(),
                            price = checkout.discountedPrice,

                            )
                    }
                }

                is PaymentMethod.CardPaymentMethod.ExistingCard -> {
                    method.run {
                        PaymentOption.CardOption.ExistingCardOption(
                            alias = alias,
                            id = cardId,
                            checkoutId = raiser.nonNullOrRaise(checkout.id).toInt(),
                            price = checkout.discountedPrice,
                        )
                    }
                }

                // Wallet options carry only the checkout id and the discounted price.
                PaymentMethod.GooglePay ->
                    PaymentOption.WalletOption.GooglePayOption(
                        checkoutId = raiser.nonNullOrRaise(checkout.id).toInt(),
                        price = checkout.discountedPrice
                    )

                PaymentMethod.AliPay -> PaymentOption.WalletOption.AliPayOption(
                    checkoutId = raiser.nonNullOrRaise(checkout.id).toInt(),
                    price = checkout.discountedPrice
                )

                PaymentMethod.PayPal -> PaymentOption.WalletOption.PayPalOption(
                    checkoutId = raiser.nonNullOrRaise(checkout.id).toInt(),
                    price = checkout.discountedPrice
                )

                // ZenveDex pays the net price, not the discounted price used by the other methods.
                PaymentMethod.ZenveDex -> PaymentOption.ZenveDexOption(
                    checkoutId = raiser.nonNullOrRaise(checkout.id).toInt(),
                    price = raiser.nonNullOrRaise(checkout.netPrice).toFloat()
                )

                // Unsupported methods yield no option and raise NotFoundError through the raiser
                // instead.
                PaymentMethod.Unsupported -> {
                    raiser.run {
                        raiseError(NotFoundError)
                    }
                }
            }.also {
                // Runs after whichever branch produced an option and before the value is returned.
                barrier.complete()
            }

        } catch (e: ResourceException) {
            barrier.complete()

            // The completed guard is passed in, and the mapped error is not returned, so callers
            // see only null for any resource failure.
            ErrorMapper.map(e, barrier)
            null

        } catch (e: Throwable) {
            barrier.complete()
            // Any other failure is wrapped and rethrown rather than turned into null.
            throw ErrorWrapper.wrap(e)
        }
    }
}
