/*
 * Two Compose screens make up a password-reset flow. The entry screen collects an email and passes
 * it to a callback supplied by the caller once the email is valid. The confirmation screen shows
 * that same email back and lets the user close the flow. Both screens report a title to the host
 * through onUpdateTitle and use the same padded, full-size column. A weighted spacer in each
 * pushes the main button to the bottom. The typed email lives only in the entry screen's
 * remembered state; the caller must hand it to the confirmation screen.
 */
package app.auth.forgotpassword

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import app.cardinput.InputType
import app.cardinput.TrekInput
import app.localization.Babel2
import app.localization.getEmailLabel
import app.localization.getForgotPasswordLabel
import app.localization.getForgotPasswordNavTitle
import app.localization.getInstructionSentTitle
import app.localization.getOkayGotItButton
import app.resourceids.ResourceIdsPair
import app.validation.isValidEmail
import com.calralia.trek.type.localTypography
import androidx.compose.ui.platform.testTag
import theme.spacing.LocalSpacing
import trek.components.TrekButton
import trek.components.TrekText

@Composable
fun ForgotPasswordConfirmationScreen(
    onUpdateTitle: (String) -> Unit,
    email: String,
    onUserFinishedForgotPasswordFlow: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This runs in the composable body, so it fires on every recomposition rather than once; the
    // callback must tolerate repeated identical titles.
    onUpdateTitle(Babel2.INSTANCE.getForgotPasswordLabel())

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxSize()
            .padding(LocalSpacing.current.componentM)
    ) {
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = painterResource(id = ResourceIdsPair.resIdSecond),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )

        Spacer(
            modifier = Modifier.height(LocalSpacing.current.componentXXL)
        )

        TrekText(
            text = Babel2.INSTANCE.getInstructionSentTitle(),
            style = localTypography.current.heading
        )

        Spacer(
            modifier = Modifier.height(LocalSpacing.current.componentXXL)
        )

        // The email is inserted into the string verbatim, and the double asterisks around it are
        // passed to TrekText as part of the text.
        TrekText(
            modifier = Modifier.testTag("forgot-password-screen_success-text"),
            text = "An email has been sent to **$email** with a link to reset your password.",
        )

        // Weight 1f claims all leftover height in the full-size column, which keeps the button
        // below it at the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        TrekButton(
            text = Babel2.INSTANCE.getOkayGotItButton(),
            modifier = Modifier
                .testTag("forgot-password-screen_success-button")
                .fillMaxWidth(),
            onClick = {
                onUserFinishedForgotPasswordFlow()
            },
        )
    }
}

@Composable
fun ForgotPasswordScreen(
    onUpdateTitle: (String) -> Unit,
    onUserForgotPassword: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    onUpdateTitle(Babel2.INSTANCE.getForgotPasswordNavTitle())

    // Plain remember keeps the text across recompositions but not across configuration changes.
    // The text starts empty, so the Continue button starts disabled.
    var email by remember { mutableStateOf("") }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxSize()
            .padding(LocalSpacing.current.componentM)
    ) {
        TrekText(
            modifier = Modifier.testTag("forgot-password-screen_text"),
            text = "You can reset your password by entering your email below. We'll then send you an email with a link to reset your password.",
            style = localTypography.current.body
        )

        Spacer(
            modifier = Modifier.height(LocalSpacing.current.componentXXL)
        )

        TrekInput(
            value = email,
            modifier = Modifier
                .testTag("forgot-password-screen_email-input"),
            label = Babel2.INSTANCE.getEmailLabel(),
            inputType = InputType.Email,
            onValueChange = { value -> email = value }
        )

        Spacer(modifier = Modifier.weight(1f))

        TrekButton(
            text = "Continue",
            modifier = Modifier
                .testTag("forgot-password-screen_continue-button")
                .fillMaxWidth()
                .padding(vertical = LocalSpacing.current.componentM),
            enabled = email.isValidEmail(),
            onClick = {
                onUserForgotPassword(email)
            },
        )
    }
}
