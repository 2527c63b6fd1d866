/*
 * Builds the connection page state for a GardaTix from its operator's region type, APN mode and
 * network list, with localized header and roaming text from Babel2.INSTANCE.
 */
package app.sim.mapping

import app.localization.Babel2
import app.localization.getConnectionHeader
import app.localization.getOffLabel as getOff
import app.localization.getOn
import app.ui.common.getNetworkIconResId
import com.calralia.sdk.model.ActivationMode
import com.calralia.sdk.model.OperatorIdRequest
import com.calralia.sdk.model.PlanRegion
import com.calralia.sdk.model.GardaTix
import com.calralia.gardatix.presentation.v2.GardaTixState.ConnectionPageState
import com.calralia.gardatix.presentation.v2.GardaTixState.ConnectionPageState.ApnInfo
import com.calralia.gardatix.presentation.v2.GardaTixState.ConnectionPageState.NetworkInfo

fun GardaTix.toInstallationDetails(): ConnectionPageState {
    val networks = operator.networks

    // A LOCAL operator shows only its first network, and only if it has one. A GLOBAL operator
    // gets a multi-network entry marked as not local. Any other type, or LOCAL with no networks,
    // leaves networkInfo null.
    val networkInfo = when {
        operator.type == PlanRegion.LOCAL.type && networks.isNotEmpty() -> {
            val singleNetwork = networks.first()
            NetworkInfo.SingleNetwork(
                title = singleNetwork.network,
                iconResId = singleNetwork.getNetworkIconResId()
            )
        }

        operator.type == PlanRegion.GLOBAL.type -> {
            NetworkInfo.MultipleNetwork(
                operatorId = OperatorIdRequest(operator.id),
                isLocalEsim = false
            )
        }

        else -> null
    }

    // SINGLE mode with no apnSingle yields null, the same as a missing mode.
    val apnInfo = when (operator.apnType) {
        ActivationMode.SINGLE -> {
            operator.apnSingle?.let {
                ApnInfo.Single(it)
            }
        }

        ActivationMode.AUTO -> {
            ApnInfo.Auto
        }

        ActivationMode.MULTIPLE -> {
            ApnInfo.Multiple(
                operatorId = OperatorIdRequest(operator.id)
            )
        }

        null -> null
    }

    // Roaming reads On only for AUTO mode; SINGLE, MULTIPLE and a null mode all show Off.
    return ConnectionPageState(
        header = Babel2.INSTANCE.getConnectionHeader(),
        apnInfo = apnInfo,
        dataRoaming = if (operator.apnType == ActivationMode.AUTO) Babel2.INSTANCE.getOn() else Babel2.INSTANCE.getOff(),
        content = accessingData?.joinToString(separator = "\n") ?: "",
        networkInfo = networkInfo
    )
}
