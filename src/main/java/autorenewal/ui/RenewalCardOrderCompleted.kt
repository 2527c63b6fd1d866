/*
 * Renders the auto-renewal card as one column whose content depends on the RenewalUiState variant
 * passed in. The switch section, illustration and status header appear in every state. The active
 * state then lists its package info rows, while other states show status details. Every state
 * except expired ends with a button wired to onHowRenewalWorksClicked. The card holds no state, so
 * toggles and clicks go back to the caller through the two lambdas.
 */
package autorenewal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.components.BaseOutlinedIconButtonKt
import components.ButtonStyle
import components.PackageInfoRows
import components.RenewalComponents
import components.RenewalSwitchSection
import app.resources.ColorIds
import app.resources.ViewIds
import app.localization.LocaleHolder
import app.localization.LocalizedStringsKt2
import theme.TextStyles

/**
 * The caller's modifier is applied only to the outer column, while each child builds its own
 * modifier from scratch.
 */
@Composable
fun RenewalCardOrderCompleted(
    uiState: RenewalUiState,
    onSwitchToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onHowRenewalWorksClicked: () -> Unit
) {
    Column(
        modifier = modifier
            .semantics { applySemantics() }
            .background(colorResource(ColorIds.cardBackground))
    ) {
        RenewalSwitchSection.Content(
            uiState,
            Modifier.fillMaxWidth(),
            onSwitchToggled
        )

        ButtonStyle.Render()

        RenewalComponents.Illustration(
            Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(200.dp)
        )

        RenewalComponents.StatusHeader(
            uiState,
            Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
        )

        // The smart cast makes infoRowItems readable only in the active state, so FeatureDisabled,
        // RenewalDisabled and RenewalExpired all fall through to StatusDetails.
        if (uiState is RenewalUiState.RenewalActive) {
            PackageInfoRows.InfoRows(uiState.infoRowItems)
        } else {
            RenewalComponents.StatusDetails(
                uiState,
                modifier = Modifier.padding(16.dp).fillMaxWidth()
            )
        }

        when (uiState) {
            // Only RenewalExpired omits the button, so FeatureDisabled, RenewalDisabled and
            // RenewalActive all show it.
            !is RenewalUiState.RenewalExpired -> {
                // The height has a 46 dp minimum, so the button can grow with larger text but
                // never shrink below that.
                BaseOutlinedIconButtonKt.BaseOutlinedIconButton(
                    text = LocalizedStringsKt2.howRenewalWorks(LocaleHolder.instance),
                    modifier = Modifier.padding(dimensionResource(ViewIds.buttonPadding)).heightIn(min = 46.dp).fillMaxWidth(),
                    textStyle = TextStyles.buttonText(),
                    testTag = "how_renewal_works_button",
                    onClick = onHowRenewalWorksClicked
                )
            }

            else -> {}
        }
    }
}

// Keeps the card's children together as one accessibility traversal group.
@Suppress("nothing_to_inline")
private inline fun SemanticsPropertyReceiver.applySemantics() {
    isTraversalGroup = true
}
