/*
 * On each composition, reads the checkout UI, gateway info, fetch state, zenveDex flag, selected
 * payment method and a boolean flag from their holders, then passes them to renderCheckoutContent.
 * The callbacks write back or send intents: selecting a method updates selectedMethod, and
 * toggling updates zenveDexFlag. Paying turns the current checkout data into PreparePayment, a
 * true entities-found signal resets the checkout, and deleting a coupon sends DeletePromotion.
 */
package checkout

import androidx.compose.runtime.Composable
import result.ApiError
import dispatch.CardsDispatcher
import checkout2.CheckoutEffect
import checkout2.CheckoutViewModel
import checkout2.CheckoutViewModel2
import checkout2.CouponViewModel
import checkout2.PaymentEffect
import com.calralia.sdk.model.Checkout
import app.fetch.flow.ConfiguredRaiser
import intents.CheckoutIntent
import payment.PaymentMethod2
import state.ComposeState
import state.ReferralStateHolder

class CheckoutScreenLambda(
    private val selectedMethod: ComposeState<PaymentMethod2>,
    private val viewModel: CheckoutViewModel,
    private val referral: ReferralStateHolder,
    private val checkoutViewModel: CheckoutViewModel2,
    private val couponViewModel: CouponViewModel,
    private val paymentInfoHolder: ReferralStateHolder,
    private val paymentOptionsHolder: ReferralStateHolder,
    private val zenveDexFlag: ComposeState<Boolean>,
    private val flagState: ComposeState<Boolean>
) {
    @Composable
    fun Content() {
        // submitPayment reads the referral holder and the selected method again, so a tap uses the
        // values current at click time rather than the ones captured in this composition.
        val ui = getCheckoutUi(referral)
        val gatewayUi = getPaymentInfo(paymentInfoHolder)

        val checkoutState = getPaymentOptions(paymentOptionsHolder)

        val zenveDex = getFlagState(zenveDexFlag)

        val paymentMethod = getSelectedMethod(selectedMethod)

        val booleanFlag = getBooleanFlag(flagState)

        renderCheckoutContent(ui = ui,
            gatewayUi = gatewayUi,
            fetchState = checkoutState,
            zenveDex = zenveDex,
            paymentMethod = paymentMethod,
            booleanFlag = booleanFlag,
            onSelect = {
                handleCheckoutAction(selectedMethod, it)
            },
            onToggleZenveDex = {
                applyToggle(zenveDexFlag, it)
            },
            onPay = {
                submitPayment(viewModel, referral, selectedMethod)
            },
            onEntitiesFound = {
                dispatchToggle(checkoutViewModel, it)
            },
            onDeleteCoupon = {
                dispatchSelection(couponViewModel, it)
            })
    }

    private fun handleCheckoutAction(
        selectedMethod: ComposeState<PaymentMethod2>, paymentMethod: PaymentMethod2
    ) {
        setSelectedMethod(selectedMethod, paymentMethod)
    }

    /**
     * The Int from onDeleteCoupon is wrapped in a DeletePromotion effect and sent to the coupon
     * view model.
     */
    private fun dispatchSelection(viewModel: CouponViewModel, checkoutId: Int) {
        viewModel.onIntent(CheckoutEffect.DeletePromotion(checkoutId))
    }

    private fun applyToggle(flag: ComposeState<Boolean>, value: Boolean) {
        setFlagState(flag, value)
    }

    private fun submitPayment(
        viewModel: CheckoutViewModel,
        referral: ReferralStateHolder,
        selectedMethod: ComposeState<PaymentMethod2>
    ) {
        // If the block raises an ApiError, the result is Left and the tap sends no intent. Only a
        // Checkout value reaches PreparePayment, paired with the method selected at that moment.
        raiser<ApiError, Checkout> {
            ConfiguredRaiser(this, CardsDispatcher).unwrapOrRaise(getCheckoutUi(referral).checkoutData)
        }.fold(ifLeft = {
            // A raised error is ignored
        }, ifRight = {
            viewModel.handleIntent(
                PaymentEffect.PreparePayment(
                    checkout = it,
                    paymentMethod = getSelectedMethod(selectedMethod)
                )
            )
        })
    }

    /**
     * Only true dispatches ResetCheckoutIntent, and false is ignored.
     */
    private fun dispatchToggle(viewModel: CheckoutViewModel2, enabled: Boolean) {
        if (enabled) {
            viewModel.dispatchIntent(CheckoutIntent.ResetCheckoutIntent)
        }
    }
}
