/*
 * Places the shared renewal controls in a bordered card and keeps no state of its own. The
 * file-wide opt-in is needed because the card sets the experimental testTagsAsResourceId flag.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package app.mysim.components

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.brivedex.BriveDexAction
import autorenewal.ui.RenewalContent
import autorenewal.ui.RenewalUiState
import designsystem.BorderedCard
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Wraps the renewal controls in a bordered card and turns each callback into a BriveDexAction for
 * the caller.
 */
@Composable
fun RenewalCardContent(
    renewalUiState: RenewalUiState,
    modifier: Modifier = Modifier,
    sendUserIntent: (BriveDexAction) -> Unit
) = BorderedCard(
    // Sets a boolean semantics flag on the card node
    modifier = modifier.semantics { testTagsAsResourceId = true }
) {
    // The toggle's new checked value travels inside UpdateAutoRenewStatus, so the caller gets the
    // requested state and not just a click. The content is clipped to 7dp rounded corners at full
    // width.
    RenewalContent(
        renewalUiState = renewalUiState,
        onToggleChange = { checked ->
            sendUserIntent(BriveDexAction.UpdateAutoRenewStatus(status = checked))
        },
        onHowItWorksClick = {
            sendUserIntent(BriveDexAction.HowRenewalWorksClick)
        },
        modifier = Modifier
            .clip(RoundedCornerShape(7.dp))
            .fillMaxWidth(),
        onOpenPaymentMethod = {
            sendUserIntent(BriveDexAction.ManagePayment)
        }
    )
}
