/*
 * Renders the plan information card of a SIM screen from a BriveDexUiState and reports user
 * actions through the sendIntent callback. SectionPlanInfo stacks the region and operator header,
 * the network list, the plan section, a copyable ICCID row and the remaining-plan request section
 * in one section card. The header holds the only local state here: a flag that the information
 * icon sets to open the SIM menu and that the menu clears on dismiss. Navigation goes through the
 * nullable navigator from LocalAppNavigator, so every navigate call is skipped when no navigator
 * is provided.
 */
package app.brivedex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.util.copyToClipboard
import app.theme.colors.LocalAppColors
import com.calralia.evrerel.contract.nav.destination.NavCountryNetworks
import com.calralia.evrerel.contract.nav.destination.NavNetworks
import com.calralia.sdk.model.OperatorIdRequest
import com.calralia.sdk.model.PackageRequest
import com.calralia.brivedex.presentation.dorrivo.NavDorriVo
import com.calralia.brivedex.presentation.renamesim.NavRenameSim
import com.calralia.trek.type.localTypography
import trek.components.TrekSectionCard
import trek.components.TrekIcon
import app.icons.InformationCircle
import app.icons.PencilSquareIcon
import app.icons.IconGroup
import kotlinx.collections.immutable.toImmutableList
import app.localization.Babel2
import app.localization.getIccidLabel
import app.localization.getRenameEsimButton
import app.icons.TrashIcon
import app.navigation.LocalAppNavigator
import networks.NetworkList
import app.checkout.components.OperatorInfo
import app.checkout.components.RegionInfo
import app.theme.radius.LocalRadius
import app.autorenewal2.IccidCopied
import app.autorenewal2.BriveDexState.BriveDexUiState
import app.autorenewal2.SimEvent
import theme.spacing.LocalSpacing
import testing.testId

@Composable
fun SectionPlanInfo(
    uiState: BriveDexUiState,
    sendIntent: (SimEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both locals are read once here and captured by the click lambdas below, because composition
    // locals can only be read during composition, not inside callbacks.
    val navigator = LocalAppNavigator.current
    val context = LocalContext.current
    TrekSectionCard(modifier = modifier) {
        Column(modifier = Modifier.padding(LocalSpacing.current.componentM)) {
            // uiState.simId is the PackageRequest whose simId field the SIM menu later uses as the
            // navigation argument.
            RegionAndOperatorHeader(
                uiState.header,
                uiState.simId,
                Modifier.padding(bottom = LocalSpacing.current.componentL)
            )

            // The network and operator id values come from header.operator, and countryCount is
            // the size of its country list. The callback's third argument is ignored.
            NetworkList(
                networks = uiState.header.operator.networks.toImmutableList(),
                operatorId = OperatorIdRequest(uiState.header.operator.id),
                esimType = uiState.header.esimType,
                countryCount = uiState.header.operator.country.size
            ) { operatorId, showNetworks, _ ->
                // Either the operator's networks or the networks per country
                if (showNetworks) {
                    // Both destinations receive the same raw id unwrapped from the
                    // OperatorIdRequest; only the showNetworks flag picks the screen.
                    navigator?.navigate(NavNetworks(operatorId.id))
                } else {
                    navigator?.navigate(NavCountryNetworks(operatorId.id))
                }
            }

            simPlanSection(uiState, sendIntent = sendIntent)

            Spacer(Modifier.height(LocalSpacing.current.componentS))

            // The same ICCID label is shown on the card and used as the clipboard entry label.
            CopyableInfoCard(
                Babel2.INSTANCE.getIccidLabel(),
                uiState.iccid,
                {
                    // The clipboard copy runs before the IccidCopied event is sent, so whatever
                    // handles the event sees the ICCID already on the clipboard.
                    context.copyToClipboard(Babel2.INSTANCE.getIccidLabel(), uiState.iccid)
                    sendIntent(IccidCopied)
                },
                Modifier.testId("copy-iccid-info-card")
            )

            // Receives the context captured above, since the remaining-plan section is not given
            // its own LocalContext read.
            remainingPlanRequestSection(uiState.remainingPlanRequest, context)
        }
    }
}

@Composable
private fun RegionAndOperatorHeader(
    header: BriveDexUiState.Header,
    packageRequest: PackageRequest,
    modifier: Modifier = Modifier
) {
    // remember keeps the menu's open or closed flag across recompositions; it resets to closed if
    // this header leaves the composition.
    var infoVisible by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        // Region info with the sim menu icon at the end
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight of 1f gives the region info all width not taken by the icon, which keeps
            // the icon at the end of the row.
            RegionInfo(
                modifier = Modifier.weight(1f).testId("section-plan-header-region-info"),
                title = header.title,
                imageUrl = header.imageUrl
            )
            // The menu shares this Box with the icon, so the DropdownMenu is anchored to the
            // icon's position.
            Box {
                TrekIcon(
                    icon = IconGroup.InformationCircle,
                    modifier = Modifier
                        .background(
                            LocalAppColors.current.backgroundSecondary,
                            RoundedCornerShape(LocalRadius.current.small)
                        )
                        .padding(LocalSpacing.current.componentXS)
                        .testId("section-plan-information-icon"),
                    onClick = { infoVisible = true }
                )
                // header.simLabel, which may be null, is passed on as the menu's simId parameter
                // and ends up as the second argument of NavRenameSim. The dismiss lambda is the
                // only place that closes the menu again.
                SimDropdownMenu(infoVisible, packageRequest, header.simLabel) { infoVisible = false }
            }
        }

        Spacer(Modifier.height(LocalSpacing.current.componentM))
        HorizontalDivider()
        Spacer(Modifier.height(LocalSpacing.current.componentXXS))

        // Operator line
        OperatorInfo(header.operator)
    }
}

/**
 * The caller controls the expanded flag. Every row navigates with packageRequest.simId and then
 * calls onDismiss, so the menu closes after a choice even when the navigator is null.
 */
@Composable
private fun SimDropdownMenu(expanded: Boolean, packageRequest: PackageRequest, simId: String?, onDismiss: () -> Unit) {
    val navigator = LocalAppNavigator.current

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        containerColor = LocalAppColors.current.backgroundSecondary,
        shape = RoundedCornerShape(LocalRadius.current.medium)
    ) {
        Column(modifier = Modifier.padding(LocalSpacing.current.componentM)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The rename destination gets both the package's SIM id and the nullable
                        // label passed in as simId.
                        navigator?.navigate(NavRenameSim(packageRequest.simId, simId))
                        onDismiss()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                TrekIcon(icon = IconGroup.PencilSquareIcon)
                Text(
                    text = Babel2.INSTANCE.getRenameEsimButton(),
                    modifier = Modifier
                        .padding(start = LocalSpacing.current.componentM)
                        .testId("rename-sim-option"),
                    style = localTypography.current.bodyM
                )
            }

            Spacer(Modifier.height(LocalSpacing.current.componentM))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Uses the same packageRequest.simId as the rename row, so both options
                        // act on the same SIM.
                        navigator?.navigate(NavDorriVo(packageRequest.simId))
                        onDismiss()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                TrekIcon(icon = IconGroup.TrashIcon)
                // This label is a fixed English string, unlike the rename label above, which comes
                // from Babel2.
                Text(
                    text = "Delete from account",
                    modifier = Modifier
                        .padding(start = LocalSpacing.current.componentM)
                        .testId("delete-from-account-option"),
                    style = localTypography.current.bodyM.copy(color = LocalAppColors.current.error)
                )
            }
        }
    }
}
