/*
 * Stacks warning boxes for a package, spaced by the shared spacing resource. A recycled package
 * shows only the recycled warning. Otherwise the eSIM deletion warning always appears, followed by
 * the activation-deadline and grace-period warnings when that data is present.
 */
package app.mysim.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.infobox.components.WarningInfoBox
import app.localization.LocaleHolder
import app.localization.esimDeleteWarning
import app.localization.getActivationDateWarning
import app.localization.gracePeriodWarning
import app.localization.recycledByProviderWarning
import app.packages3.PackageState
import app.resources.ViewIds

@Composable
internal fun WarningSectionContent(
    packagesState: PackageState,
    modifier: Modifier = Modifier
) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(space = dimensionResource(id = ViewIds.spacing)),
        horizontalAlignment = Alignment.Start
    )
    {
        // For example, recycled = true with both dates set still yields just one box.
        if (packagesState.recycled) {
            WarningInfoBox(
                text = LocaleHolder.recycledByProviderWarning()
            )
        } else {
            WarningInfoBox(
                text = LocaleHolder.esimDeleteWarning
            )

            // Copying the value into a local lets the null check smart-cast it for the call below.
            val simActivationUntilInfo = packagesState.activationUntil
            if (simActivationUntilInfo != null && !packagesState.recycled) {
                WarningInfoBox(
                    text = LocaleHolder.getActivationDateWarning(simActivationUntilInfo)
                )
            }

            // This box is shown independently of the activation warning, so both can appear, with
            // the activation warning first.
            val simGracePeriod = packagesState.gracePeriodInfo
            if (simGracePeriod != null && !packagesState.recycled) {
                WarningInfoBox(
                    text = LocaleHolder.gracePeriodWarning(simGracePeriod)
                )
            }
        }
    }
