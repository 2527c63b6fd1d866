/*
 * Shows a row with a Google and a Facebook sign-in button, and turns what each provider returns
 * into a LoginAction for onCredentialsProvided. Google goes through CredentialManager in a
 * coroutine tied to the composition, and toSignInResult maps the returned credential type to an
 * action. Facebook goes through the LoginManager singleton, with FacebookLoginCallback doing the
 * mapping. Every failure path gives the same localized network error action, while a Facebook
 * cancel gives no action at all.
 */
package social.login

import android.content.Context
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialException
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import login.LoginAction
import theme.spacing.LocalSpacing
import trek.components.TrekSocialButton
import trek.components.SocialProvider

@Suppress("FunctionName")
@Composable
fun SocialButtons(
    modifier: Modifier = Modifier,
    onCredentialsProvided: (LoginAction) -> Unit
) {
    // The scope is cancelled when SocialButtons leaves the composition, and that also cancels a
    // pending Google request.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.componentM),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both buttons have weight 1f, so they share the row's width equally after the spacing.
        TrekSocialButton(
            modifier = Modifier
                .testTag("social-button_google")
                .weight(1f),
            provider = SocialProvider.Google,
            onClick = { launchGoogleSignIn(context, coroutineScope, onCredentialsProvided) }
        )

        TrekSocialButton(
            modifier = Modifier
                .testTag("social-button_facebook")
                .weight(1f),
            provider = SocialProvider.Facebook,
            onClick = { launchFacebookSignIn(context, onCredentialsProvided) }
        )
    }
}

private fun launchGoogleSignIn(
    context: Context,
    coroutineScope: CoroutineScope,
    onCredentialsProvided: (LoginAction) -> Unit
) {
    // Only accounts already authorized for this app are offered, and with auto-select on, a single
    // matching account can be picked without a prompt.
    val signInWithGoogleOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
        .setFilterByAuthorizedAccounts(true)
        .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
        .setAutoSelectEnabled(true)
        .build()

    val request: GetCredentialRequest = GetCredentialRequest.Builder()
        .addCredentialOption(signInWithGoogleOption)
        .build()

    val credentialManager = CredentialManager.create(context)
    // getCredential suspends, so it runs in this coroutine. Only GetCredentialException is caught
    // and turned into an error action, and other exceptions propagate.
    coroutineScope.launch {
        val action = try {
            toSignInResult(credentialManager.getCredential(context, request))
        } catch (e: GetCredentialException) {
            LoginAction.Error(LocaleHolder.networkErrorTitle())
        }
        onCredentialsProvided(action)
    }
}

private fun launchFacebookSignIn(
    context: Context,
    onCredentialsProvided: (LoginAction) -> Unit
) {
    val facebookCallbackManager = CallbackManager.Factory.create()
    val loginManager = LoginManager.getInstance()
    loginManager.registerCallback(
        facebookCallbackManager,
        FacebookLoginCallback(onCredentialsProvided)
    )
    // This asks for the email read permission. The result reaches FacebookLoginCallback through
    // the callback manager registered above, so registration has to come first.
    loginManager.logInWithReadPermissions(
        context as ActivityResultRegistryOwner,
        facebookCallbackManager,
        listOf("email")
    )
}

/**
 * Maps a credential by its runtime type to a passkey JSON, a username and password, or a Google ID
 * token action; any other type becomes the network error action.
 */
fun toSignInResult(result: GetCredentialResponse): LoginAction = when (val credential =
    result.credential) {
    is PublicKeyCredential -> {
        LoginAction.PublicKey(credential.authenticationResponseJson)
    }

    is PasswordCredential -> {
        LoginAction.Submit(credential.id, credential.password)
    }

    is CustomCredential -> {
        // A custom credential is accepted only when its type is the Google ID token type. Its data
        // bundle is then parsed, and a parse failure also maps to the error action.
        if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            try {
                GoogleIdTokenCredential.createFrom(credential.data)
                    .let { LoginAction.IdToken(it.idToken) }
            } catch (e: GoogleIdTokenParsingException) {
                LoginAction.Error(LocaleHolder.networkErrorTitle())
            }
        } else {
            LoginAction.Error(LocaleHolder.networkErrorTitle())
        }
    }

    else -> {
        LoginAction.Error(LocaleHolder.networkErrorTitle())
    }
}
