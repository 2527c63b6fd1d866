/*
 * Draws the card for an active auto-renewal. The card holds a status switch, a title, a totals
 * section chosen by the kind of plan bundle, and a button that opens the payment method chooser.
 * The card keeps no state of its own: switch changes go up through onStatusToggle, and navigation
 * goes through the navigator taken from the composition. Spacing, radius, colors and typography
 * also come from composition locals.
 */
package com.calralia.autorenewal.presentation.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.colors.LocalAppColors
import com.calralia.autorenewal.presentation.v2.updatepayment.nav.NavChoosePaymentMethod
import com.calralia.trek.type.localTypography
import trek.components.TrekButton
import trek.components.ButtonStyle
import trek.components.TrekText
import app.theme.radius.LocalRadius
import app.localization.Babel2
import app.localization.getManagePaymentLabel
import app.localization.getRenewalInfoTitle
import app.navigation.LocalAppNavigator
import app.plans.ui.DataOnlyTotalSection
import app.plans.ui.DataVoiceAndSmsTotalSection
import app.usage.DataBundle
import autorenewal.presentation.v2.RenewalInfoCard
import theme.spacing.LocalSpacing

@Composable
fun ActiveRenewalCard(
    renewalState: RenewalState.Content,
    modifier: Modifier = Modifier,
    onStatusToggle: (Boolean) -> Unit
) {
    // The navigator can be null. In that case the safe call below turns the button's click into a
    // no-op.
    val appNavigator = LocalAppNavigator.current
    // The clip and the background use the same rounded shape, so the fill and any child content
    // share the same corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(LocalRadius.current.medium))
            .background(
                LocalAppColors.current.surface,
                RoundedCornerShape(LocalRadius.current.medium)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.padding(LocalSpacing.current.componentM)) {
            // The switch is always drawn as on here. The value the user picks is only passed to
            // onStatusToggle, so the caller has to change what it renders to show the new state.
            RenewalInfoCard(
                autoRenewalEnabled = true,
                onStatusToggle = onStatusToggle
            )
            TrekText(
                text = Babel2.INSTANCE.getRenewalInfoTitle(),
                modifier = Modifier
                    .padding(top = LocalSpacing.current.componentM)
                    .padding(bottom = LocalSpacing.current.componentS),
                style = localTypography.current.titleMedium
            )
            // Smart casting on renewalState.planBundle lets each branch pass the narrowed bundle
            // type straight to its matching totals section.
            when (renewalState.planBundle) {
                is DataBundle.DataOnly -> {
                    DataOnlyTotalSection(renewalState.planBundle)
                }

                is DataBundle.DataVoiceAndSms -> {
                    DataVoiceAndSmsTotalSection(renewalState.planBundle)
                }
            }
            // A click pushes the NavChoosePaymentMethod route onto the app navigator.
            TrekButton(
                text = Babel2.INSTANCE.getManagePaymentLabel(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalSpacing.current.componentM),
                style = ButtonStyle.Primary,
                onClick = {
                    appNavigator?.navigate(
                        route = NavChoosePaymentMethod
                    )
                }
            )
        }
    }
}
