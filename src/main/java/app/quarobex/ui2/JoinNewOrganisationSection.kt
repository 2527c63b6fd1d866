package app.quarobex.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.PaddingValues
import app.components.BaseOutlinedButton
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
            title = LocaleHolder.joinNewOrganisationTitle()
        )
        Description(text = LocaleHolder.getJoinOrganisationDescription())
        // Each keystroke is sent as EmailChanged; the field only shows the new text once the
        // caller passes it back as email. A null error shows no error text.
        BaseTextField(
            value = email,
            hint = LocaleHolder.emailPlaceholder(),
            keyboardType = KeyboardType.Email,
            errorText = error,
            onValueChange = { intent(QuaroBexContract.EmailChanged(it)) },
        )
        // Sends SubmitEmail with no arguments, so the caller must act on the email it already
        // holds from earlier EmailChanged events.
        BaseOutlinedButton(
            buttonTitle = LocaleHolder.getOrganisationVerifyWithPinButton(),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = dimensionResource(ViewIds.view10)),
            onClick = { intent(QuaroBexContract.SubmitEmail) }
        )
        Description(text = LocaleHolder.getJoinOrganisationHint())
    }
}
