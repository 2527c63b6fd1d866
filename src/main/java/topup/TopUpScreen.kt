/*
 * Hosts the top-up screen: it reads UI state from TopUpViewModel, asks for coverage once, and
 * sends user actions either to navigation or to view-model intents. Error events from the view
 * model's shared flow are stored in a remembered state, which the content reads and clears.
 * Navigation goes through the AppNavigator taken from LocalAppNavigator, to checkout, back, or the
 * product path.
 */
package topup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import com.calralia.checkout.v2.nav.NavCheckout
import com.calralia.evrerel.contract.nav.destination.NavProductPath
import com.calralia.sdk.model.OrderRequest

/**
 * simId is a whole OrderRequest: it is sent once as the coverage request, and only its simId field
 * is forwarded to checkout.
 */
@Composable
fun TopUpScreen(
    simId: OrderRequest,
    graceDays: Int?,
    esimName: String,
    slug: String,
    simType: Int,
    viewModel: TopUpViewModel = hiltViewModel()
) {
    // Recomposes whenever stateFlow emits, because the collected State is read through its value
    // here.
    val uiState = unwrapState(viewModel.stateFlow.collectAsState())
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val appNavigator = LocalAppNavigator.currentOrThrow
    // Held outside the view model, so it lives only as long as this composition; null means no
    // error sheet is shown.
    val errorState = remember { mutableStateOf<ErrorSheets.ErrorState?>(null) }
    // Keyed on the view model, so the coverage intent and the collector start once and restart
    // only if a different view model instance arrives.
    LaunchedEffect(viewModel) {
        viewModel.handleIntent(TopUpIntent.CoverageEvent(simId))
        // Error events are only collected while the screen is at least started.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.sharedFlow.collect { event ->
                when (event) {
                    is ErrorSheets.ErrorState -> setErrorState(
                        errorState = errorState,
                        error = event
                    )
                }
            }
        }
    }

    TopUpScreenContent(
        uiState = uiState,
        graceDays = graceDays,
        errorState = readError(errorState),
        onHideError = { clearError(errorState, it) },
        onBuyClick = {
            navigateToCheckout(appNavigator, simId, it)
        },
        onDismiss = { navigateBack(appNavigator) },
        onBuyNewEsim = { navigateToProduct(appNavigator, esimName, slug, simType) },
        onPackageSelected = { emitEvent(viewModel, it) }
    )
}

private fun unwrapState(value: State<TopUpUiState>): TopUpUiState = value.value

private fun navigateBack(appNavigator: AppNavigator) {
    appNavigator.navigateUp()
}

private fun navigateToProduct(
    appNavigator: AppNavigator,
    esimName: String,
    slug: String,
    simType: Int
) {
    appNavigator.navigate(NavProductPath(esimName = esimName, slug = slug, simType = simType))
}

private fun emitEvent(viewModel: TopUpViewModel, index: Int) {
    viewModel.handleIntent(TopUpIntent.PackageSelected(index))
}

private fun readError(state: MutableState<ErrorSheets.ErrorState?>): ErrorSheets.ErrorState? =
    state.value

private fun writeError(
    state: MutableState<ErrorSheets.ErrorState?>,
    error: ErrorSheets.ErrorState?
) {
    state.value = error
}

/**
 * The Boolean from onHideError is ignored, so every hide request clears the error.
 */
private fun clearError(state: MutableState<ErrorSheets.ErrorState?>, value: Boolean) {
    writeError(state, null)
}

fun setErrorState(
    errorState: MutableState<ErrorSheets.ErrorState?>,
    error: ErrorSheets.ErrorState?
) {
    writeError(errorState, error)
}

private fun navigateToCheckout(appNavigator: AppNavigator, simId: OrderRequest, packageId: Int) {
    // Passes false, the chosen packageId and the order request's simId to NavCheckout by position.
    appNavigator.navigate(NavCheckout(false, packageId, simId.simId))
}
