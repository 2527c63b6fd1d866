/*
 * Renders two lists of organisation cards: organisations already joined, shown read-only, and
 * pending invitations, where each card carries a join button. Both put a localized section title
 * above an inner column of cards, with the same spacing resource between elements. The pending
 * list passes the clicked Organisation back through onClickId, so joining is left to the caller.
 */
package app.quarobex.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.quarobex.ui.OrganisationCard
import app.quarobex.ui.SectionTitle
import app.localization.LocaleHolder
import app.localization.getOrganisationJoinButton
import app.localization.pendingInvitationsTitle
import app.resources.ViewIds
import kotlinx.collections.immutable.ImmutableList
import com.calralia.sdk.model.Organisation
import app.localization.getActiveOrganisationsTitle

@Composable
fun JoinedOrganisationsSection(
    organisations: ImmutableList<Organisation>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(ViewIds.view3)
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        SectionTitle(
            title = LocaleHolder.getActiveOrganisationsTitle()
        )
        // The inner column gets no modifier or alignment, so it uses the Column defaults instead
        // of the outer modifier.
        Column(
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(ViewIds.view3)
            )
        )
        {
            // One card is built per entry, in list order. An empty list shows just the title, and
            // a null name becomes an empty card title.
            organisations.forEach {
                OrganisationCard(
                    cardTitle = it.name.orEmpty(),
                    subtitle = it.email,
                )
            }
        }
    }
}

@Composable
fun PendingOrganisationsSection(
    organisations: ImmutableList<Organisation>,
    modifier: Modifier = Modifier,
    onClickId: (Organisation) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(ViewIds.view3)
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        SectionTitle(
            title = LocaleHolder.pendingInvitationsTitle()
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(ViewIds.view3)
            )
        )
        {
            organisations.forEach {
                // The onClick lambda captures this card's own entry, so each button reports its
                // own organisation.
                OrganisationCard(
                    cardTitle = it.name.orEmpty(),
                    subtitle = it.email,
                    buttonText = LocaleHolder.getOrganisationJoinButton(),
                    onClick = {
                        onClickId(it)
                    },
                )
            }
        }
    }
}
