/*
 * Shows the auto-renewal screen for one package request. It reads the view model's state in a
 * lifecycle-aware way, turns one-shot effects into a local alert or a navigation, and sends values
 * handed back from other screens to the view model as intents. The Init intent is sent once per
 * view model instance, before effect collection starts.
 */
package app.autorenewal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.navigation.LocalAppNavigator
import app.autorenewal2.BriveDexState
import app.autorenewal2.SimEffect
import app.autorenewal2.SimEvent
import com.calralia.autorenewal.presentation.v2.updatepayment.nav.NavUpdateRenewalPayment
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.PackageRequest
import trek.components.ProgressBox

@Composable
fun BriveDexScreen(
    simId: PackageRequest,
    renamed: Boolean,
    renewalsCardId: Int?,
    briveDexViewModel: AutoRenewalViewModel,
    navigateToGardaTix: (PackageRequest, Boolean) -> Unit
) {

    val briveDexState = briveDexViewModel.stateFlow.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The alert lives in remembered UI state: ShowAlert sets it, and both the Dismiss effect and
    // onHideEvent clear it.
    val alertState = remember { mutableStateOf<SimEffect.ShowAlert?>(null) }
    val currentNavigator = LocalAppNavigator.current

    LaunchedEffect(briveDexViewModel) {
        briveDexViewModel.handleIntent(SimEvent.Init(simId))
        // Collection restarts each time the lifecycle reaches CREATED and stops when the lifecycle
        // falls below it, so effects are only handled while the screen exists.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            briveDexViewModel.sharedFlow.collect {
                when (it) {
                    is SimEffect.ShowAlert -> alertState.value = it

                    SimEffect.NavigateUpdatePayment -> {
                        currentNavigator?.navigate(NavUpdateRenewalPayment)
                    }

                    SimEffect.Dismiss -> alertState.value = null
                }
            }
        }
    }

    LaunchedEffect(renamed) {
        if (renamed) {
            briveDexViewModel.handleIntent(SimEvent.SimRenamed(simId))
            // After the rename intent is sent, the key is removed from the current entry's saved
            // state.
            currentNavigator?.appNavHostController?.currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
                "renamed"
            )
        }
    }

    LaunchedEffect(renewalsCardId) {
        // A null id sends nothing; an id of 42 sends UpdateRenewals(simId, true,
        // CardReference(42)) and then clears the key.
        renewalsCardId?.let {
            briveDexViewModel.handleIntent(
                SimEvent.UpdateRenewals(
                    simId,
                    true,
                    CardReference(it)
                )
            )
            currentNavigator?.appNavHostController?.currentBackStackEntry?.savedStateHandle?.remove<Int>(
                "renewals_card_id"
            )
        }
    }

    // The content is drawn under a bottom-aligned progress indicator while isRenewalLoading is
    // true.
    ProgressBox(
        alignment = Alignment.BottomCenter,
        isLoading = briveDexState.value.isRenewalLoading
    ) {
        BriveDexScreenContent(
            state = briveDexState.value,
            banner = alertState.value,
            sendIntent = {
                briveDexViewModel.handleIntent(it)
            },
            onHideEvent = {
                alertState.value = null
            },
            navigateToGardaTix = navigateToGardaTix
        )
    }
}
