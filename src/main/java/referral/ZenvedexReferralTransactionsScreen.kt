/*
 * Shows the referral transaction history. It collects state with lifecycle awareness, requests the
 * history load once, and maps state to a ZenvedexModel shown inside ProgressBox.
 */
package referral

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.LocalAppNavigator
import trek.components.ProgressBox
import ui.ZenvedexModel
import ui.ZenvedexTransactionsContent

@Composable
internal fun ZenvedexReferralTransactionsScreen(
    modifier: Modifier = Modifier,
    viewModel: ReferralViewModel = hiltViewModel(),
) {
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val navigator = LocalAppNavigator.current
    // Keyed on state, so the ZenvedexModel is rebuilt only when a new state arrives.
    val viewState by remember(state) { derivedStateOf { state.toViewState() } }

    // The Unit key runs the load once, on first composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(ReferralAction.LoadZenvedexHistory)
    }

    ProgressBox(isLoading = state.zenvedexModel.isLoading) {
        // A null navigator makes back a no-op.
        ZenvedexTransactionsContent(
            model = viewState,
            navigateBack = { navigator?.navigateUp() },
            modifier = modifier,
        )
    }
}

private fun ReferrerModel.toViewState(): ZenvedexModel =
    ZenvedexModel(zenvedexModel.zenvedexTransactionHistory, zenvedexModel.isLoading)
