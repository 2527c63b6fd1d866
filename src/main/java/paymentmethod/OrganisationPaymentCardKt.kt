/*
 * Shows one organisation as a payment option: a rounded, raised card holding a row with an icon, a
 * bill-to label built from the organisation's name, and a select button. Pressing the button
 * passes the organisation's id, as a string, to the caller's onClick. The file-level opt-in covers
 * the experimental testTagsAsResourceId semantics used on the button.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package paymentmethod

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.components.BaseOutlinedButton
import com.calralia.sdk.model.Organisation
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.localization.LocaleHolder
import app.localization.billToOrganization
import app.localization.paymentSelectButton
import app.resources.ColorIds
import app.resources.DrawableIds
import theme.TextStyles

@Composable
public fun OrganisationPaymentCard(organisation: Organisation, modifier: Modifier = Modifier, onClick: (String) -> Unit) {
    // The caller's modifier is extended with fillMaxWidth, so the card always spans the width;
    // shape, colours and 8dp elevation are fixed here.
    Card(modifier.fillMaxWidth(),
            RoundedCornerShape(8.dp),
            CardDefaults.cardColors(containerColor = colorResource(ColorIds.colorExtra1)),
            CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        PaymentMethodContent(organisation,
                onClick)
    }
}

@Composable
private fun PaymentMethodButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // testTagsAsResourceId exposes the "select_org_payment" tag as a resource id for UI tests; the
    // minimum height keeps the button at least 28dp tall.
    BaseOutlinedButton(LocaleHolder.paymentSelectButton(),
            // boolean semantics flag set on the button before its test tag
            modifier.defaultMinSize(minHeight = 28.dp).semantics { testTagsAsResourceId = true }.testTag("select_org_payment"),
            textStyle = TextStyles.selectPaymentButton,
            onClick = onClick)
}

@Composable
private fun PaymentMethodContent(organisation: Organisation, onClick: (String) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically) {
        PaymentMethodIcon(Modifier.padding(end = 16.dp))
        // A null name becomes an empty string before formatting; weight(1f) gives the label all
        // width left over after the icon and button, pushing the button to the row's end.
        PaymentMethodName(LocaleHolder.billToOrganization(organisation.name ?: ""),
                Modifier.weight(1.0f))
        // The id is read and converted only when the button is clicked.
        PaymentMethodButton({ onClick(organisation.id.id.toString()) })
    }
}

@Composable
private fun PaymentMethodIcon(modifier: Modifier = Modifier) {
    // A null content description leaves the icon out of accessibility announcements.
    Icon(painterResource(DrawableIds.paymentIcon),
            null,
            modifier.size(48.dp, 32.dp),
            colorResource(ColorIds.iconTint))
}

@Composable
private fun PaymentMethodName(name: String, modifier: Modifier = Modifier) {
    Text(name,
            modifier,
            style = TextStyles.h5)
}
