/*
 * Stacks one OrganisationPaymentCard per organisation in a column, spaced by a dimension resource.
 * Every card shares the same onClick, so the caller gets the chosen organisation's id string. An
 * empty list shows an empty column.
 */
package paymentmethod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.calralia.sdk.model.Organisation
import kotlinx.collections.immutable.ImmutableList
import app.resources.ViewIds

@Composable
public fun OrganisationPaymentMethods(organisations: ImmutableList<Organisation>, onClick: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(ViewIds.view3))) {
        for (organisation in organisations) {
            OrganisationPaymentCard(organisation, onClick = onClick)
        }
    }
}
