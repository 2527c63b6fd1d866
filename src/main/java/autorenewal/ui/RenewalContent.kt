// The renewal card's body (toggle banner, art, subtitle, the active renewal's rows or the description, payment and how-it-works buttons), made of the components/ renewal pieces; called by app.mysim.components.RenewalCardContent.
package autorenewal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.BaseOutlinedButton
import app.localization.LocaleHolder
import app.localization.howRenewalsWorkButton
import components.ManagePaymentButton
import components.PackageInfoCardItem
import components.RenewalBanner
import components.RenewalBodyImage
import components.RenewalDescription
import components.RenewalSubTitle

/**
 * Lays out one centered column whose middle section depends on the state's type. The caller
 * handles every action, because each callback is only passed on to a child.
 */
@Composable
fun RenewalContent(
    renewalUiState: RenewalUiState,
    onToggleChange: (Boolean) -> Unit,
    onHowItWorksClick: () -> Unit,
    modifier: Modifier = Modifier,
    onOpenPaymentMethod: () -> Unit,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        RenewalBanner(state = renewalUiState, modifier = Modifier.fillMaxWidth(), onSwitchToggled = onToggleChange)
        RenewalBodyImage(modifier = Modifier.padding(top = 16.dp))
        RenewalSubTitle(state = renewalUiState, modifier = Modifier.padding(16.dp))
        // Only RenewalActive carries infoRowItems, so this smart cast decides whether the info
        // rows and the payment button appear. Every other state shows the description instead.
        if (renewalUiState is RenewalUiState.RenewalActive) {
            PackageInfoCardItem(renewalUiState.infoRowItems)
            ManagePaymentButton(callback = onOpenPaymentMethod, modifier = Modifier.padding(16.dp))
        } else {
            RenewalDescription(state = renewalUiState, modifier = Modifier.padding(horizontal = 16.dp))
        }
        // An expired renewal hides the how-it-works button. Every other state shows it,
        // RenewalActive included, below the middle section.
        if (renewalUiState !is RenewalUiState.RenewalExpired) {
            // The button keeps a minimum height of 46dp and the full width even with a short
            // title. Its test tag lets UI tests find it.
            BaseOutlinedButton(
                buttonTitle = LocaleHolder.howRenewalsWorkButton(),
                modifier = Modifier.padding(16.dp).heightIn(min = 46.dp).fillMaxWidth(),
                testTag = "how_renewal_works_button",
                onClick = onHowItWorksClick,
            )
        }
    }
}
