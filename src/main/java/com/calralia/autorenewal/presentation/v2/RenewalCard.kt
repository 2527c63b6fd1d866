/*
 * Shows the renewal area of a screen according to RenewalState: Content shows ActiveRenewalCard,
 * Loading shows DisabledRenewalCard, and Empty and Hidden render no section. RenewalCard stacks a
 * top spacer above a TrekSectionCard that holds the section and a bottom spacer. Both spacers go
 * through RenewalSpacer, so they take height only in the states that draw a section. The toggle
 * callback is passed down unchanged to whichever card is shown.
 */
package com.calralia.autorenewal.presentation.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import trek.components.TrekSectionCard
import autorenewal.presentation.v2.DisabledRenewalCard
import theme.spacing.LocalSpacing

@Composable
fun RenewalCard(
    renewalState: RenewalState,
    modifier: Modifier = Modifier,
    onRenewalStateChange: (Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top gap overrides the default componentXL with the smaller componentM, so it ends up
        // shorter than the bottom gap.
        RenewalSpacer(renewalState, height = LocalSpacing.current.componentM)
        TrekSectionCard {
            RenewalSection(
                renewalState = renewalState,
                onRenewalStateChange = onRenewalStateChange
            )
            // Sits inside the TrekSectionCard, so the bottom padding collapses together with the
            // section.
            RenewalSpacer(renewalState)
        }
    }
}

@Composable
fun RenewalSection(
    renewalState: RenewalState,
    onRenewalStateChange: (Boolean) -> Unit
) {
    when (renewalState) {
        is RenewalState.Content -> ActiveRenewalCard(
            renewalState = renewalState, onStatusToggle = onRenewalStateChange
        )

        // While loading, the toggle callback still reaches the disabled card rather than being
        // dropped.
        RenewalState.Loading -> DisabledRenewalCard(onStatusToggle = onRenewalStateChange)
        RenewalState.Empty -> Unit

        RenewalState.Hidden -> Unit
    }
}

// Only states that show a renewal section take up vertical space.
@Composable
fun RenewalSpacer(
    renewalState: RenewalState, modifier: Modifier = Modifier, height: Dp = LocalSpacing.current.componentXL
) {
    // These branches must match RenewalSection. If a state gains a visible section there, it needs
    // a Spacer here, or its gaps disappear.
    when (renewalState) {
        is RenewalState.Content -> Spacer(modifier = modifier.height(height))
        RenewalState.Loading -> Spacer(modifier = modifier.height(height))
        RenewalState.Empty -> Unit
        RenewalState.Hidden -> Unit
    }
}
