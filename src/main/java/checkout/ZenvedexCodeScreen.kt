/*
 * Lets the user either pick a zenvedex amount or enter a coupon code, then hands that choice back
 * to the screen beneath it. ZenvedexCodeScreen asks the view model to load prices once, collects
 * its state and passes it to ZenvedexCodeScreenContent, which draws a header, a description, a
 * two-tab switcher and the content of the chosen tab. Applying a value in either tab writes it
 * into the previous back stack entry's saved state and pops this screen, while the close button
 * pops without writing anything. The chosen tab index lives only in remembered local state.
 */
package checkout

import app.zenvedex.ZenvedexState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import checkout2.ZenvedexViewModel
import app.theme.colors.AppColors
import com.calralia.trek.type.AppTypography
import trek.components.TrekTab
import trek.components.TrekBottomSheetHeader
import app.zenvedex.intent.ZenvedexIntent
import kotlinx.collections.immutable.persistentListOf
import app.navigation.LocalAppNavigator
import theme.spacing.LocalSpacing
import app.localization.Babel2
import app.localization.getZenvedexAndCodeDescription
import app.localization.getZenvedexAndCodeScreenTitle
import app.localization.getZenvedexCodeSegmentLabel
import app.localization.getZenvedexSegmentLabel

@Composable
fun ZenvedexCodeScreen(
  checkoutId: Int,
  packagePrice: String,
  selectedPaymentCard: String?,
  modifier: Modifier = Modifier,
  viewModel: ZenvedexViewModel = hiltViewModel()
) {
  // Each new value emitted by the view model's state flow triggers a recomposition with the fresh
  // state.
  val state by viewModel.stateFlow.collectAsState()
  // Keying on Unit runs this block once each time the screen enters composition, so recompositions
  // repeat neither the price load nor the screen-viewed event, and prices are requested before the
  // view is reported.
  LaunchedEffect(Unit) {
    viewModel.handleIntent(ZenvedexIntent.LoadPrices(checkoutId))
    viewModel.handleIntent(ZenvedexIntent.ScreenViewed)
  }

  ZenvedexCodeScreenContent(
    packagePrice = packagePrice,
    selectedPaymentCard = selectedPaymentCard,
    state = state,
    modifier = modifier
  )
}


@Composable
private fun ZenvedexCodeScreenContent(
  packagePrice: String,
  selectedPaymentCard: String?,
  state: ZenvedexState,
  modifier: Modifier = Modifier
) {
  // Index 0 is the zenvedex tab and 1 the code tab, matching the order of the tabs list below.
  var selectedTab by remember { mutableIntStateOf(0) }
  // checkNotNull throws IllegalStateException when no navigator is provided through
  // LocalAppNavigator, so this content must be hosted under that provider.
  val navController = checkNotNull(LocalAppNavigator.current).appNavHostController
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(AppColors.current.background),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Dismissing writes no result keys, so the previous screen receives none of zenvedex,
    // couponCode or selectedPaymentCard from this visit.
    TrekBottomSheetHeader(
      onDismiss = {
        onCloseClicked(navController)
      },
      title = Babel2.INSTANCE.getZenvedexAndCodeScreenTitle(),
      closeIconTag = "zenvedex-code-screen_close-button"
    )
    Text(
      text = Babel2.INSTANCE.getZenvedexAndCodeDescription(),
      modifier = Modifier.padding(LocalSpacing.current.componentM),
      color = AppColors.current.textPrimary,
      style = AppTypography.current.bodyMedium
    )
    // Tab indices follow this list's order, and the when below relies on that order.
    val tabs = persistentListOf(
      Babel2.INSTANCE.getZenvedexSegmentLabel(),
      Babel2.INSTANCE.getZenvedexCodeSegmentLabel()
    )
    TrekTab(
      tabTitles = tabs,
      selectedTab = selectedTab,
      onTabSelected = { newIndex: Int -> selectedTab = newIndex },
      scrollable = false,
      modifier = Modifier
        .padding(horizontal = LocalSpacing.current.componentM)
        .padding(top = LocalSpacing.current.componentM)
    )

    // Any index other than 0 or 1 renders no tab content under the switcher.
    when (selectedTab) {
      0 -> ZenvedexTabContent(
        packagePrice = packagePrice,
        zenvedexUI = state,
        onApplyZenvedex = remember(navController, selectedPaymentCard) {
          { zenvedex: Float ->
            navController.onZenvedexChanged(
              selectedPaymentCard = selectedPaymentCard,
              zenvedex = zenvedex
            )
          }
        }
      )

      1 -> DiscountCodeTabContent(
        onApplyClicked = remember(navController, selectedPaymentCard) {
          { couponCode: String ->
            navController.onCouponCodeChanged(
              selectedPaymentCard = selectedPaymentCard,
              couponCode = couponCode
            )
          }
        }
      )
    }
  }
}

// Hands the chosen amount back to the previous screen's saved state, then closes this screen.
private fun NavHostController.onZenvedexChanged(
  selectedPaymentCard: String?,
  zenvedex: Float
) {
  // The "zenvedex" and "selectedPaymentCard" keys must match what the previous screen reads; if
  // there is no previous entry, the safe calls skip both writes but the screen is still popped.
  previousBackStackEntry?.savedStateHandle?.set("zenvedex", zenvedex)
  previousBackStackEntry?.savedStateHandle?.set("selectedPaymentCard", selectedPaymentCard)
  this.popBackStack()
}

// Hands the entered coupon code back to the previous screen's saved state, then closes this screen.
private fun NavHostController.onCouponCodeChanged(
  selectedPaymentCard: String?,
  couponCode: String
) {
  // The zenvedex value is left untouched here, so one already set on the previous entry stays.
  previousBackStackEntry?.savedStateHandle?.set("selectedPaymentCard", selectedPaymentCard)
  // The values are written before popBackStack, so they are already in place when the previous
  // entry becomes current again.
  previousBackStackEntry?.savedStateHandle?.set("couponCode", couponCode)
  this.popBackStack()
}

private fun onCloseClicked(
  navController: NavHostController
) {
  navController.popBackStack()
}
