/*
 * Shows the rename screen for one SIM and turns the view model's outcomes into navigation or an
 * error prompt. The content is drawn from stateFlow, while one-shot outcomes from sharedFlow are
 * collected only while the screen is at least started. A rename click sends SimAction.Rename with
 * the given simId. Success pops back with a flag, and a failure is held in pendingState until the
 * content hides it.
 */
package app.brivedex.renamesim

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.LocalAppNavigator
import com.calralia.sdk.model.PackageRequest

@Composable
fun RenameSimScreen(
    simId: PackageRequest,
    currentName: String,
    viewModel: RenameSimViewModel = viewModel(),
) {
    val navigator        = LocalAppNavigator.current
    val state            = viewModel.stateFlow.collectAsState()
    val lifecycle        = LocalLifecycleOwner.current.lifecycle
    // Holds the latest error outcome across recompositions; it is cleared only through
    // onHideError.
    var pendingState by remember { mutableStateOf<RenameOutcome.Error?>(null) }

    // Keyed on the view model, so collection restarts only if a different view model instance is
    // passed in.
    LaunchedEffect(viewModel) {
        // Collection stops when the screen drops below STARTED and resumes on return, so outcomes
        // are not handled while it is stopped.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.sharedFlow.collect { evt ->
                when (evt) {
                    is RenameOutcome.Renamed -> {
                        // Sets the "renamed" flag on the entry below the top of the stack before
                        // navigating up, so the screen below can read it after the pop.
                        navigator?.appNavHostController?.previousBackStackEntry
                            ?.savedStateHandle?.set("renamed", true)
                        navigator?.navigateUp()
                    }
                    is RenameOutcome.Error -> pendingState = evt
                }
            }
        }
    }

    RenameSimScreenContent(
        uiState       = state.value,
        currentName        = currentName,
        error         = pendingState,
        onHideError        = { pendingState = null },
        onRenameClick = { viewModel.onIntent(SimAction.Rename(simId, it)) },
    )
}
