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

fun NavGraphBuilder.soltaRiaGraph() {
  composable<NavCheckout> { stack ->
    val route = stack.toRoute<NavCheckout>()
    CheckoutScreen(
      checkoutNavigationInfo = CheckoutNavigationInfo(
        isFreemium = route.isFreemium,
        package_id = route.packageId,
        simId = route.simId
      ),
      // A saved card is only preselected when all of its saved-state values are present
      cardPaymentMethod = recover({
        // Each nonNullOrRaise stops the block on a missing value; the raised ApiError is then
        // mapped to null, which falls back to PaymentMethod.Unselected.
        with(ConfiguredRaiser(this, CardsDispatcher)) {
          val alias = nonNullOrRaise(stack.savedStateHandle.get<String>("alias"))
          val paymentId = nonNullOrRaise(stack.savedStateHandle.get<String>("paymentId"))
          val paymentName = nonNullOrRaise(stack.savedStateHandle.get<String>("paymentName"))
          // The stored "alias" fills paymentName and the stored "paymentName" fills cardNumber.
          PaymentMethod.CardPaymentMethod.Saved(
            paymentName = alias,
            cardNumber = paymentName,
            id = paymentId
          )
        }
      }) { _: ApiError -> null } ?: PaymentMethod.Unselected,
    )
  }
}
