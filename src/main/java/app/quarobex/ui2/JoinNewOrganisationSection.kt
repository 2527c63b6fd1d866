package app.quarobex.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.KeyboardType
import app.components.OutlinedButton
import app.quarobex.ui.Description
import app.quarobex.ui.SectionTitle
import app.localization.LocaleHolder
import app.localization.emailPlaceholder
import app.localization.getJoinOrganisationDescription
import app.localization.getJoinOrganisationHint
import app.localization.getOrganisationVerifyWithPinButton
import app.localization.joinNewOrganisationTitle
import app.resources.ViewIds
import com.calralia.quarobex.presentation.quarobex.QuaroBexContract
import textfield.BaseTextField

/**
 * Stateless form for joining an organisation by email: the caller owns the email and error values
 * and receives every change and click through intent, so nothing typed survives here unless the
 * caller feeds it back in.
 */
@Composable
fun JoinNewOrganisationSection(
    email: String,
    error: String?,
    intent: (QuaroBexContract) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(ViewIds.view3)),
        horizontalAlignment = Alignment.Start,
    ) {
        SectionTitle(
            text = LocaleHolder.joinNewOrganisationTitle()
        )
        Description(text = LocaleHolder.getJoinOrganisationDescription())
        // Each keystroke is sent as OnEmailChanged; the field only shows the new text once the
        // caller passes it back as email. A null error shows no error text.
        BaseTextField(
            text = email,
            hint = LocaleHolder.emailPlaceholder(),
            keyboardType = KeyboardType.Email,
            errorText = error,
            onTextChanged = { intent(QuaroBexContract.OnEmailChanged(it)) },
        )
        // Sends OnJoinClicked with no arguments, so the caller must act on the email it already
        // holds from earlier OnEmailChanged events.
        OutlinedButton(
            text = LocaleHolder.getOrganisationVerifyWithPinButton(),
            modifier = Modifier.fillMaxWidth(),
            horizontalPadding = dimensionResource(ViewIds.view10),
            onClick = { intent(QuaroBexContract.OnJoinClicked) }
        )
        Description(text = LocaleHolder.getJoinOrganisationHint())
    }
}
