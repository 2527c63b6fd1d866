/*
 * Screen for the loyalty transaction history. It collects the view model's state with lifecycle
 * awareness, maps it into a ZenvedexModel for the shared content composable and asks for the
 * transactions once on entry. Back navigation goes through the app navigator.
 */
package zenvedex.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import ui.ZenvedexModel
import ui.ZenvedexTransactionsContent

@Composable
internal fun ZenvedexTransactionsScreen(
    modifier: Modifier = Modifier,
    viewModel: VoucherViewModel = hiltViewModel(),
) {
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    // currentOrThrow throws if no navigator is provided above this screen.
    val navigator = LocalAppNavigator.currentOrThrow
    // Rebuilt for each new state value, so history and loading changes reach the content.
    val model by remember(state) { derivedStateOf { state.toSummaryModel() } }
    // Keyed on Unit, so the load runs once each time the screen enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) { viewModel.onIntent(Coupon.LoadZenvedexTransactions) }

    ZenvedexTransactionsContent(
        model = model,
        navigateBack = { navigator.navigateUp() },
        modifier = modifier,
    )
}

/**
 * Copies only the history and the loading flag. Any other state fields are not passed to the
 * content.
 */
private fun LoyaltyModel.toSummaryModel() =
    ZenvedexModel(
        zenvedexTransactionHistory = zenvedexTransactionHistory,
        isLoading = isLoading,
    )
