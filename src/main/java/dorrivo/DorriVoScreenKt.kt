/*
 * Shows the delete screen for one SIM package and sends the delete request to the view model. It
 * reacts to the view model's one-shot effects while the screen is at least STARTED. On Deleted, it
 * leaves the result on the home back-stack entry and pops the NavBriveDex destination. On
 * ShowError, it keeps the effect in local state so the content shows it until dismissed.
 */
package dorrivo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.navigation.LocalAppNavigator
import com.calralia.navigation.NavHome
import com.calralia.sdk.model.PackageRequest
import com.calralia.brivedex.contract.NavBriveDex

@Composable
fun DorriVoScreen(simId: PackageRequest, viewModel: DorriVoViewModel = hiltViewModel()) {
    val navigator = LocalAppNavigator.current
    val state by viewModel.stateFlow.collectAsState()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Holds the error to show; each new ShowError replaces the last, and onHideError clears it to
    // null.
    var pendingAction by remember { mutableStateOf<DorriVoEffect.ShowError?>(null) }
    LaunchedEffect(viewModel) {
        // Collection stops when the screen drops below STARTED and restarts when it returns.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.sharedFlow.collect { effect ->
                when (effect) {
                    is DorriVoEffect.Deleted -> {
                        // Hand the deletion result back to the home screen
                        val homeEntry = navigator?.appNavHostController?.getBackStackEntry<NavHome>()
                        // Written before the pop, so the home entry already holds the values when
                        // it becomes current; getBackStackEntry needs a NavHome entry on the back
                        // stack.
                        homeEntry?.savedStateHandle?.set("deleted", true)
                        homeEntry?.savedStateHandle?.set("deletedSimId", simId.simId)
                        // Inclusive pop also removes the NavBriveDex entry itself; with a null
                        // navigator nothing happens.
                        navigator?.appNavHostController?.popBackStack<NavBriveDex>(inclusive = true, saveState = false)
                    }
                    is DorriVoEffect.ShowError -> pendingAction = effect
                }
            }
        }
    }
    // The delete click always uses this screen's simId.
    DorriVoScreenContent(
        uiState = state,
        error = pendingAction,
        onHideError = { pendingAction = null },
        onDeleteClick = {
            viewModel.processIntent(DorriVoIntent.Delete(simId = simId))
        }
    )
}
