/*
 * Shows the code entry step for a given email: a header image, a localized description, a code
 * input, a resend button and a continue button. The entered code and whether continue is allowed
 * live in remembered state, which only CodeInput's callback updates. Resend hands the email to
 * onResendCodeClicked, and continue hands the email and the current code to onCodeVerified. This
 * screen does not check the code itself. The navigation title is pushed to onUpdateTitle during
 * composition.
 */
package codevalidation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.cardinput.CodeInput
import androidx.compose.foundation.Image
import app.localization.Babel2
import app.localization.getContinueLabel
import app.localization.getOtpCodeDescription
import app.localization.getOtpNavTitle
import app.localization.getResendCodeButtonTitle
import androidx.compose.ui.res.painterResource
import app.resourceids.ResourceIdsPair
import androidx.compose.ui.platform.testTag
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekButton
import trek.components.TrekText

@Composable
fun CodeValidationScreen(
    email: String,
    onCodeVerified: (email: String, code: String) -> Unit,
    onResendCodeClicked: (email: String) -> Unit,
    onUpdateTitle: (title: String) -> Unit,
    modifier: Modifier = Modifier
) {

    // This call runs in the composable body, so the title callback fires on every recomposition,
    // not just once.
    onUpdateTitle(Babel2.INSTANCE.getOtpNavTitle())

    Column(
        modifier = modifier
            .padding(LocalSpacing.current.componentM)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // The image has a null contentDescription, so accessibility services treat it as
        // decorative and skip it.
        Image(
            painter = painterResource(ResourceIdsPair.resIdFirst),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.height(LocalSpacing.current.componentXL))
        // The description is built from the email, so it changes whenever a different email is
        // passed in.
        TrekText(
            text = Babel2.INSTANCE.getOtpCodeDescription(email),
            modifier = Modifier.testTag("verification_main_text")
        )

        Spacer(Modifier.height(LocalSpacing.current.componentXL))

        // remember keeps the code and the enabled flag across recompositions, but both reset if
        // the screen leaves composition. Continue starts disabled until CodeInput reports that the
        // user can continue.
        var code by remember { mutableStateOf("") }
        var continueEnabled by remember { mutableStateOf(false) }

        //Code Input
        CodeInput(
            code,
            modifier= Modifier.testTag("verification_code_input"),
            onCodeChanged = { codeEntered, canContinue ->
                continueEnabled = canContinue
                code = codeEntered
            },
        )

        // Resend is always enabled and does not clear the code already entered.
        Spacer(Modifier.height(LocalSpacing.current.componentXL))

        //Resend Code Button
        TrekButton(
            modifier = Modifier.fillMaxWidth().testTag("verification_resend_code_button"),
            text = Babel2.INSTANCE.getResendCodeButtonTitle(),
            style = ButtonStyle.Secondary,
            onClick = {
                onResendCodeClicked(email)
            }
        )

        // These two spacers stack, leaving componentXL plus componentM of space above the continue
        // button.
        Spacer(Modifier.height(LocalSpacing.current.componentXL))
        Spacer(Modifier.height(LocalSpacing.current.componentM))

        // Continue Button
        TrekButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.componentM)
                .testTag("verification_continue_button"),
            text = Babel2.INSTANCE.getContinueLabel(),
            enabled = continueEnabled,
            onClick = { onCodeVerified(email, code) }
        )
    }
}
