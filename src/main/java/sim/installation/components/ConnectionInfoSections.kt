// The rows of the connect-to-a-network card (connectnetwork.ConnectToANetworkPage), written from its calls: the eSIM's
// network(s), its APN(s) and a titled value. A single value shows in place (the APN copies on tap); several open the
// operator's list through the page's navigation callbacks, which take the operator's id as text.
package sim.installation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import app.localization.Babel2
import app.localization.getApnLabel
import app.localization.getApnSetAutomaticallyText
import app.localization.getCheckAvailableApnLabel
import app.localization.getCheckAvailableNetworksLabel
import app.localization.getNetworkLabel
import app.theme.colors.LocalAppColors
import app.util.copyToClipboard
import com.calralia.gardatix.presentation.v2.GardaTixState.ConnectionPageState.ApnInfo
import com.calralia.gardatix.presentation.v2.GardaTixState.ConnectionPageState.NetworkInfo
import com.calralia.trek.type.localTypography
import trek.components.ButtonStyle
import trek.components.TrekButton
import trek.components.TrekText

/**
 * Shows a caption-styled title over a bold value, both full width. The single-network row and the
 * automatic-APN row use it.
 */
@Composable
fun InfoItemWithString(title: String, value: String) {
    Column(modifier = Modifier.fillMaxWidth()) {
        TrekText(text = title, color = LocalAppColors.current.textSecondary, style = localTypography.current.caption)
        TrekText(text = value, color = LocalAppColors.current.textPrimary, style = localTypography.current.bodyBold)
    }
}

/**
 * Both callbacks receive the operator id as decimal text. Only isLocalEsim decides which one runs,
 * and it is read when the button is tapped.
 */
@Composable
fun NetworkInfoSection(
    networkInfo: NetworkInfo,
    navigateToNetworks: (String) -> Unit,
    navigateToCountryNetworks: (String) -> Unit,
) {
    when (networkInfo) {
        is NetworkInfo.SingleNetwork -> Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The weight gives the label column whatever width the icon leaves, so the icon keeps
            // its place at the row's right edge.
            Column(modifier = Modifier.weight(1f)) { InfoItemWithString(Babel2.INSTANCE.getNetworkLabel(), networkInfo.title) }
            // The icon is optional; with no resource the row shows only the text. The network
            // title also serves as the icon's content description.
            networkInfo.iconResId?.let { Image(painterResource(it), contentDescription = networkInfo.title) }
        }
        // A local eSIM lists its operator's networks; a regional one the networks of each country it covers.
        is NetworkInfo.MultipleNetwork -> TrekButton(
            text = Babel2.INSTANCE.getCheckAvailableNetworksLabel(),
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Secondary,
            onClick = {
                val operatorId = networkInfo.operatorId.id.toString()
                if (networkInfo.isLocalEsim) navigateToNetworks(operatorId) else navigateToCountryNetworks(operatorId)
            },
        )
    }
}

/**
 * A single APN copies on tap and reports the copy through trackApnCopied. Several APNs open the
 * list for the operator, and Auto shows fixed text.
 */
@Composable
fun ApnInfoSection(
    apnInfo: ApnInfo,
    navigateToApnList: (String) -> Unit,
    trackApnCopied: () -> Unit,
) {
    // The context is read here during composition, because the click lambda below is not
    // composable and cannot read LocalContext.
    val context = LocalContext.current
    when (apnInfo) {
        is ApnInfo.Single -> CopiableItem(Babel2.INSTANCE.getApnLabel(), apnInfo.apn) {
            // The clipboard entry is labelled with the same APN label that the row shows as its
            // title.
            context.copyToClipboard(Babel2.INSTANCE.getApnLabel(), apnInfo.apn)
            // The copy is tracked after the clipboard write, on every tap, so repeated taps report
            // repeated copies.
            trackApnCopied()
        }
        is ApnInfo.Multiple -> TrekButton(
            text = Babel2.INSTANCE.getCheckAvailableApnLabel(),
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Secondary,
            onClick = { navigateToApnList(apnInfo.operatorId.id.toString()) },
        )
        // There is no value to copy or list here; the row only states that the APN is set
        // automatically.
        ApnInfo.Auto -> InfoItemWithString(Babel2.INSTANCE.getApnLabel(), Babel2.INSTANCE.getApnSetAutomaticallyText())
    }
}
