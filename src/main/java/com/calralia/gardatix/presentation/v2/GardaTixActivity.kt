// The v2 eSIM installation screen, written from its callers: Hilt_GardaTixActivity (its base), the graph's
// GardaTixActivityInjector (nothing injected), app.jaldevan.GardaTixNavigator (its extras and its result) and
// GardaTixScreen (what it is handed). It hosts the screen and the APN and network lists the screen opens
// (the v2/nav routes). The older before-installation flow, com.calralia.gardatix.presentation.GardaTixActivity, is another
// activity under the same name.
package com.calralia.gardatix.presentation.v2

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.theme.TrekTheme
import app.wellanix.WellaNixViewModel
import com.calralia.gardatix.presentation.v2.apnlist.ApnListScreen
import com.calralia.gardatix.presentation.v2.nav.NavApnList
import com.calralia.gardatix.presentation.v2.nav.NavGardaTix
import com.calralia.gardatix.presentation.v2.nav.NavJaldeVanCountryNetworks
import com.calralia.gardatix.presentation.v2.nav.NavJaldeVanNetworks
import com.calralia.networks.CountryNetworksScreen
import com.calralia.networks.NetworksScreen

class GardaTixActivity : Hilt_GardaTixActivity() {

    private val installationViewModel: GardaTixViewModel by viewModels()

    private val directInstallationViewModel: WellaNixViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val simId = intent.getIntExtra("sim_id_to_install", -1)
        // The eSIM detail's "how to connect" opens the screen on its connect-to-a-network page.
        val openHowToConnect = intent.getBooleanExtra("open_how_to_connect", false)
        // The eUICC's download results (GardaTixHelperImpl's pending intent) come back while the screen exists.
        ContextCompat.registerReceiver(
            this,
            directInstallationViewModel.downloadReceiver,
            IntentFilter("download_subscription"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        setContent {
            TrekTheme {
                val navController = rememberNavController()
                // The screen's callbacks hand the operator's id as text.
                fun open(operatorId: String?, route: (Int) -> Any) {
                    operatorId?.toIntOrNull()?.let { navController.navigate(route(it)) }
                }
                NavHost(navController, startDestination = NavGardaTix) {
                    composable<NavGardaTix> {
                        GardaTixScreen(
                            installationId = simId,
                            installationViewModel = installationViewModel,
                            directInstallationViewModel = directInstallationViewModel,
                            isWellaNix = openHowToConnect,
                            onInstallationFinished = ::finishInstalled,
                            activity = this@GardaTixActivity,
                            navigateToApnList = { open(it, ::NavApnList) },
                            navigateToNetworks = { open(it, ::NavJaldeVanNetworks) },
                            navigateToCountryNetworks = { open(it, ::NavJaldeVanCountryNetworks) },
                            onBackClick = ::finish,
                        )
                    }
                    composable<NavApnList> {
                        ApnListScreen(it.toRoute<NavApnList>().operatorId, onDismiss = { navController.popBackStack() })
                    }
                    composable<NavJaldeVanNetworks> {
                        NetworksScreen(it.toRoute<NavJaldeVanNetworks>().operatorId, onDismiss = { navController.popBackStack() })
                    }
                    composable<NavJaldeVanCountryNetworks> {
                        CountryNetworksScreen(it.toRoute<NavJaldeVanCountryNetworks>().operatorId, onDismiss = { navController.popBackStack() })
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(directInstallationViewModel.downloadReceiver)
    }

    /** The result GardaTixNavigator.isInstalledResult reads: the eSIM detail then marks the eSIM installed. */
    private fun finishInstalled() {
        setResult(RESULT_OK, Intent().putExtra("sim_installed", true))
        finish()
    }
}
