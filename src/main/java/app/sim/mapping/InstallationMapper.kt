package app.sim.mapping

import app.localization.Babel2
import app.localization.getConnectionHeader
import app.localization.getOff
import app.localization.getOn
import app.ui.common.getNetworkIconResId
import com.calralia.sdk.model.ActivationMode
import com.calralia.sdk.model.OperatorIdRequest
import com.calralia.sdk.model.PlanRegion
import com.calralia.sdk.model.GardaTix
import com.calralia.gardatix.presentation.v2.InstallationScreenContract.ConnectionPageState
import com.calralia.gardatix.presentation.v2.InstallationScreenContract.ConnectionPageState.ApnInfo
import com.calralia.gardatix.presentation.v2.InstallationScreenContract.ConnectionPageState.NetworkInfo

/**
 * Builds the connection page from the operator. Network and APN info are each left null when the
 * operator data gives nothing to show.
 */
fun GardaTix.toInstallationDetails(): ConnectionPageState {
    val networks = operator.networks

    val networkInfo = when {
        // A LOCAL plan with no networks falls through to null rather than failing on first(); only
        // the first network is shown even if several are listed.
        operator.planRegion == PlanRegion.LOCAL && networks.isNotEmpty() -> {
            val singleNetwork = networks.first()
            NetworkInfo.SingleNetwork(
                name = singleNetwork.network,
                resId = getNetworkIconResId(singleNetwork)
            )
        }

        // GLOBAL plans carry no network list here; the page loads it later by operator id.
        operator.planRegion == PlanRegion.GLOBAL -> {
            NetworkInfo.MultipleNetwork(
                request = OperatorIdRequest(operator.operatorId),
                forceRefresh = false
            )
        }

        else -> null
    }

    val apnInfo = when (operator.activationMode) {
        ActivationMode.SINGLE -> {
            // A SINGLE mode without an APN value yields null, the same as an unknown mode.
            operator.apn?.let {
                ApnInfo.SingleApnInfo(it)
            }
        }

        ActivationMode.AUTO -> {
            ApnInfo.AutoApnInfo
        }

        ActivationMode.MULTIPLE -> {
            ApnInfo.MultipleApnInfo(
                request = OperatorIdRequest(operator.operatorId)
            )
        }

        null -> null
    }

    // Roaming shows "on" only when the APN is automatic. Missing access instructions become an
    // empty string, one line per entry otherwise.
    return ConnectionPageState(
        connectionHeader = Babel2.getConnectionHeader(),
        apnInfo = apnInfo,
        dataRoamingEnabled = if (operator.isApnAutomatic) Babel2.getOn() else Babel2.getOff(),
        accessingData = accessingData?.joinToString(separator = "\n") ?: "",
        networkInfo = networkInfo
    )
}
