package soltaria

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import arrow.core.raise.recover
import dispatch.CardsDispatcher
import checkout.CheckoutScreen
import app.checkout2.CheckoutNavigationInfo
import com.calralia.checkout.v2.nav.NavCheckout
import app.fetch.flow.ConfiguredRaiser
import payment.PaymentMethod
import result.ApiError
import com.calralia.orders.contract.nav.NavOrderDetail
import orders.ui.orderCompletedScreen

fun NavGraphBuilder.soltaRiaGraph() {
  composable<NavCheckout> { stack ->
    val route = stack.toRoute<NavCheckout>()
    CheckoutScreen(
      checkoutNavigationInfo = CheckoutNavigationInfo(
        route.isFreemium,
        route.packageId,
        route.simId
      ),
      // A saved card is only preselected when all of its saved-state values are present
      cardPaymentMethod = recover({
        // Each nonNullOrRaise stops the block on a missing value; the raised ApiError is then
        // mapped to null, which falls back to PaymentMethod.Unsupported (none chosen).
        with(ConfiguredRaiser(this, CardsDispatcher)) {
          val alias = nonNullOrRaise(stack.savedStateHandle.get<String>("alias"))
          val paymentId = nonNullOrRaise(stack.savedStateHandle.get<String>("paymentId"))
          val paymentName = nonNullOrRaise(stack.savedStateHandle.get<String>("paymentName"))
          // The new-card screen stores the card's brand as "paymentName".
          PaymentMethod.CardPaymentMethod.ExistingCard(
            alias = alias,
            cardId = paymentId,
            brand = paymentName
          )
        }
      }) { _: ApiError -> null } ?: PaymentMethod.Unsupported,
    )
  }
  // A paid checkout opens its order (PaymentEventObserverJob), on the order page whose view model reads the route's order id.
  composable<NavOrderDetail> { orderCompletedScreen(it.toRoute<NavOrderDetail>().orderId) }
}
