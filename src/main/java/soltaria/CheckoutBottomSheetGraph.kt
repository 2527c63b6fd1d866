/*
 * Adds a bottom-sheet destination for NavZenvedexCode that shows ZenvedexCodeScreen with the
 * route's checkout id, package price and selected card.
 */
package soltaria

import sheet.bottomSheet
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.toRoute
import checkout.ZenvedexCodeScreen
import com.calralia.checkout.v2.nav.NavZenvedexCode

fun NavGraphBuilder.checkoutBottomSheetGraph(
  modifier: Modifier = Modifier
) {
  // Each argument decodes the route from the same back-stack entry, so all three values come from
  // one set of arguments.
  bottomSheet<NavZenvedexCode> { _, it ->
    ZenvedexCodeScreen(
      checkoutId = it.toRoute<NavZenvedexCode>().checkoutId,
      packagePrice = it.toRoute<NavZenvedexCode>().packagePrice,
      selectedPaymentCard = it.toRoute<NavZenvedexCode>().selectedPaymentCard,
      modifier = modifier
    )
  }
}
