/*
 * Shows a payment-management bottom sheet. It is titled with the localized manage-payment label,
 * capped at 70% of the available height, and takes its body and footer from the lambdas held in
 * UpdatePaymentSheetLambdas. The footer is BottomBar, which draws two full-width buttons. The
 * primary button opens the payment-method chooser and removes the update-renewal-payment
 * destination from the back stack. The secondary button navigates up, the same as dismissing the
 * sheet.
 */
package app.autorenewal.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.navigation.LocalAppNavigator
import com.calralia.autorenewal.presentation.v2.updatepayment.nav.NavChoosePaymentMethod
import com.calralia.autorenewal.presentation.v2.updatepayment.nav.NavUpdateRenewalPayment
import app.theme.colors.AppColors
import trek.components.ButtonStyle
import trek.components.BottomSheetScaffold
import trek.components.TrekButton
import app.localization.Babel2
import app.localization.getManagePaymentLabel
import app.localization.getCancelLabel
import app.localization.getUpdatePaymentAddCardButton
import theme.spacing.LocalSpacing

@Composable
fun UpdatePaymentSheet() {
    // The navigator is only used through safe calls, so when none is provided, dismissing the
    // sheet and pressing either button do nothing.
    val appNavigator = LocalAppNavigator.current
    val title = Babel2.INSTANCE.getManagePaymentLabel()
    BottomSheetScaffold(
        false,
        headerTitle = title,
        onDismiss = { appNavigator?.navigateUp() },
        modifier = Modifier,
        maxHeightFraction = 0.7f,
        content = UpdatePaymentSheetLambdas.contentLambda,
        bottomBar = UpdatePaymentSheetLambdas.bottomBarLambda,
    )
}

@Composable
internal fun BottomBar() {
    val appNavigator = LocalAppNavigator.current

    Column(
        modifier =
            Modifier
                .background(AppColors.current.background)
                .padding(horizontal = LocalSpacing.current.componentM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TrekButton(
            text = Babel2.INSTANCE.getUpdatePaymentAddCardButton(),
            modifier = Modifier.fillMaxWidth(),
            false,
            style = ButtonStyle.Primary,
            onClick = {
                appNavigator?.navigate(NavChoosePaymentMethod) {
                    // Popping up to and including NavUpdateRenewalPayment drops that destination
                    // from the back stack, so going back from the chooser does not reopen it.
                    popUpTo(NavUpdateRenewalPayment::class) { inclusive = true }
                }
            },
        )

        // Cancel only navigates up and leaves the rest of the back stack as it is.
        TrekButton(
            text = Babel2.INSTANCE.getCancelLabel(),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = LocalSpacing.current.componentXS)
                    .padding(bottom = LocalSpacing.current.componentXXL),
            false,
            style = ButtonStyle.Secondary,
            onClick = { appNavigator?.navigateUp() },
        )
    }
}
