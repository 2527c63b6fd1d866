// The sign-up form's terms consent: a checkbox with its label; SignupScreen's form section shows it.
package social.login

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.localization.LocaleHolder
import app.localization.getGlobalTermsConditionsLabel

/**
 * Holds no state of its own: it shows isTermsAccepted and reports each toggle, so the caller must
 * store the new value for the box to change.
 */
@Composable
fun ConsentCheckbox(
    isTermsAccepted: Boolean,
    onTermsAcceptedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The test tag lets UI tests find the box. Only the checkbox takes taps; the label beside
        // it does not.
        Checkbox(
            checked = isTermsAccepted,
            onCheckedChange = onTermsAcceptedChange,
            modifier = Modifier.testTag("signup-screen_consent-checkbox"),
        )
        Text(LocaleHolder.getGlobalTermsConditionsLabel())
    }
}
