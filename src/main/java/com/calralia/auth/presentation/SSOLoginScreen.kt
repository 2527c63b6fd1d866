/*
 * Shows a single-field sign-in step where the user types an email address and taps continue.
 * SSOLoginScreen holds the email and error state and decides what happens on each edit and tap.
 * SSOLoginContent only draws that state and forwards events back up. The screen passes the email
 * to its caller only after the email passes Android's email pattern check; otherwise it stores an
 * error for the text field to show.
 */
package com.calralia.auth.presentation

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BaseFilledButton
import app.localization.invalidEmailError
import app.localization.enterWorkEmailSsoString
import app.resources.ColorIds
import text.BodyText
import textfield.BaseTextField
import theme.FontFamilies
import ui.topbar.TrekTopBar
import app.localization.LocaleHolder
import app.localization.continueButton
import app.localization.emailPlaceholder

/**
 * Holds no state of its own: email and error come from the caller, and every edit or tap goes back
 * through the two callbacks.
 */
@Composable
private fun SSOLoginContent(
    email: String,
    error: String?,
    onEmailChange: (String) -> Unit,
    onContinueClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        BodyText(
            text = LocaleHolder.enterWorkEmailSsoString(),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 64.dp),
            color = colorResource(ColorIds.colorExtra3),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamilies.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // A non-null error is passed to the text field as its error text. Null shows no error.
        BaseTextField(
            value = email,
            hint = LocaleHolder.emailPlaceholder(),
            keyboardType = KeyboardType.Email,
            errorText = error,
            onValueChange = onEmailChange,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The button stays disabled while the email is empty or only whitespace, so a blank value
        // never reaches the continue handler.
        BaseFilledButton(
            buttonTitle = LocaleHolder.continueButton(),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(48.dp),
            cornerRadius = 7.dp,
            enabled = email.isNotBlank(),
            onClick = onContinueClick,
        )
    }
}
@Composable
fun SSOLoginScreen(
    title: String,
    onBackClick: () -> Unit,
    onContinueClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the typed email and any shown error when the activity is recreated,
    // for example on rotation.
    var email by rememberSaveable { androidx.compose.runtime.mutableStateOf("") }
    var error by rememberSaveable {
        androidx.compose.runtime.mutableStateOf<String?>(
            null,
        )
    }

    val scaffoldContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        SSOLoginContent(
            email = email,
            error = error,
            onEmailChange = {
                email = it
                if (error != null) {
                    // Any edit clears a shown error, so the message goes away as soon as the user
                    // starts correcting the input.
                    error = null
                }
            },
            onContinueClick = {
                if (email.isNotBlank() && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // A valid email clears the error before the caller is told to continue, so no
                    // stale message stays on screen.
                    error = null
                    onContinueClick(email)
                } else {
                    // A non-blank value that fails the pattern, such as "abc", which has no @,
                    // sets the error and does not call onContinueClick.
                    error = LocaleHolder.invalidEmailError
                }
            },
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(colorResource(ColorIds.colorExtra19))
                    .padding(horizontal = 24.dp, vertical = 0.dp),
        )
    }

    // The Scaffold's inner padding is applied before the background, so the content area starts
    // below the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TrekTopBar(
                title = title,
                onBackClick = onBackClick,
            )
        },
    ) { paddingValues -> scaffoldContent(paddingValues) }
}
