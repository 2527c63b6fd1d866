/*
 * Registers the BriveDex destination, two bottom sheets and the payment-update graph on a
 * NavGraphBuilder. The main destination passes BriveDexScreen two values kept in the current back
 * stack entry's saved state, plus a shared AutoRenewalViewModel. Installs go through an
 * activity-for-result round trip: the screen's callback launches the GardaTixContract intent, and
 * an accepted result becomes a SimInstalled event.
 */
package app.autorenewal

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.autorenewal.compose.addUpdatePaymentGraph
import app.autorenewal2.SimEvent
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import app.simcontract.GardaTixContract
import com.calralia.sdk.model.PackageRequest
import com.calralia.brivedex.contract.NavBriveDex
import com.calralia.brivedex.presentation.dorrivo.NavDorriVo
import com.calralia.brivedex.presentation.renamesim.NavRenameSim
import kotlinx.coroutines.flow.flatMapLatest
import androidx.activity.compose.rememberLauncherForActivityResult
import sheet.bottomSheet

fun NavGraphBuilder.buildBriveDexGraph(gardaTixContract: GardaTixContract) {
    composable<NavBriveDex> {
        val briveDex = it.toRoute<NavBriveDex>()
        val navController = LocalAppNavigator.currentOrThrow.appNavHostController
        // Follows values left in the saved state of whichever entry is current
        val isRenamed by navController.currentBackStackEntryFlow.flatMapLatest {
            it.savedStateHandle.getStateFlow(key = "renamed", initialValue = false)
        }.collectAsState(initial = false)
        // As with isRenamed, flatMapLatest drops the old entry's flow whenever the current entry
        // changes; null means no card id has been stored under that key.
        val addedCardId by navController.currentBackStackEntryFlow.flatMapLatest {
            it.savedStateHandle.getStateFlow<Int?>("renewals_card_id", null)
        }.collectAsState(initial = null)
        val sharedViewModel: AutoRenewalViewModel = hiltViewModel()
        // This PackageRequest is used both for the screen and for the SimInstalled event sent
        // after an install.
        val packageRequest = PackageRequest(briveDex.simId)
        // The launcher is remembered across recompositions, so its result callback stays
        // registered while the destination is shown. The callback does nothing unless
        // isInstalledResult accepts the result code and data.
        val launcher =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
                if (gardaTixContract.isInstalledResult(result.resultCode, result.data)) {
                    sharedViewModel.handleIntent(SimEvent.SimInstalled(packageRequest))
                }
            }
        val context = LocalContext.current
        BriveDexScreen(
            simId = packageRequest,
            renamed = isRenamed,
            renewalsCardId = addedCardId,
            briveDexViewModel = sharedViewModel,
            navigateToGardaTix = { installPackageRequest, isIosCompatible ->
                launcher.launch(
                    gardaTixContract.createIntent(
                        context,
                        installPackageRequest.simId,
                        isIosCompatible,
                    ),
                )
            },
        )
    }
    // The Composables lambdas have a receiver, so the scope and entry are passed to them
    // explicitly.
    bottomSheet<NavDorriVo> { scope, entry -> BriveDexComposables.dorriVoSheet(scope, entry) }
    bottomSheet<NavRenameSim> { scope, entry -> BriveDexComposables.renameSimSheet(scope, entry) }
    addUpdatePaymentGraph()
}
