/*
 * Builds the authentication sheet and wires it to AuthViewModel. AuthScreen keeps local UI state:
 * the loading flag, the last submitted email, the toast text, kind and visibility, and a pending
 * web-auth URL. It turns user actions coming up from the navigation host into view-model calls.
 * Results come back in three ways: through the callbacks given to observeAuthState and
 * collectRegistration, which drive the spinner and the toast, and through the view model's state
 * flow, whose Web case opens WebAuthHandler over the content. AuthScreenContent stacks the drag
 * handle, TitleHeader, AuthNavHost and the toast inside a progress overlay, and owns the title
 * that the host updates.
 */
package app.auth.forgotpassword

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.theme.colors.LocalAppColors
import com.calralia.auth.presentation.AuthViewModel
import com.calralia.auth.presentation.WebAuthScreen
import com.calralia.auth.v2.model.RegisterCredentials
import com.calralia.trek.components.TrekToast
import com.calralia.trek.type.localTypography
import trek.components.ProgressBox
import trek.components.TrekTab as StaticTabs
import trek.components.ToastPosition
import trek.components.ResultStatus as ToastType
import trek.components.TrekIcon
import trek.components.TrekText
import app.icons.IconGroup as TrekIcons
import app.icons.XMark
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import app.localization.Babel2
import app.localization.getErrorLabel
import app.localization.getLogInSegmentTitle
import app.localization.getSignUpSegmentTitle
import app.localization.getSuccessLabel
import login.LoginAction
import theme.modifiers.trekTestTag
import auth.nav.AuthNavHost
import auth.nav.asNavController
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing

/**
 * Authentication screen: hosts the login/register flow, the result toast
 * and, when the view model asks for it, the web authentication handler.
 */
@Composable
fun AuthScreen(
    modifier: Modifier = Modifier,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    // Drives the ProgressBox overlay. Each submitting callback sets it true, and it is cleared by
    // the view-model loading callback, a Failure state, a Cancelled, Error or PublicKey login
    // action, or dismissing the web handler.
    var isLoading by remember { mutableStateOf(false) }
    val navigator: AppNavigator = LocalAppNavigator.currentOrThrow
    // Read on every recomposition and handed down unchanged to AuthNavHost and the login and
    // sign-up forms.
    val isActionEnabled = viewModel.isSsoLoginEnabled()
    // Remembered once here and converted with asNavController at each use, so observeAuthState,
    // the host and the registration collector all drive the same back stack.
    val navController = rememberNavController()
    // Scoped to this composition, so the registration collector launched below is cancelled when
    // the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Holds the last email the user submitted, or null before any. It is passed to
    // observeAuthState as an empty string while null.
    var currentEmail by remember { mutableStateOf<String?>(null) }
    // Selects both halves of the toast at once: true gives the error label with
    // ToastType.Negative, and false gives the success label with ToastType.Success.
    var isErrorToast by remember { mutableStateOf(true) }
    var isToastVisible by remember { mutableStateOf(false) }
    var toastMessage by remember { mutableStateOf("") }

    viewModel.observeAuthState(
        navigator,
        currentEmail ?: "",
        asNavController(navController),
        { isLoading = it },
        {
            // The error path sets the message, shows the toast and marks it as an error, so the
            // title and status below switch to the error variants.
            toastMessage = it
            isToastVisible = true
            isErrorToast = true
        },
        {
            toastMessage = it
            isToastVisible = true
            isErrorToast = false
        },
    )

    // While this is non-null, WebAuthHandler is drawn over the sheet. Both of its callbacks set it
    // back to null, which removes the handler.
    var webAuthUrl by remember { mutableStateOf<String?>(null) }
    val loginState by viewModel.state.collectAsState()
    // Evaluated during composition. A Web state stores its URL so the handler appears, a Failure
    // stops the spinner, and every other state leaves local state untouched.
    when (val state = loginState) {
        is AuthViewModel.LoginState.Web -> webAuthUrl = state.url
        is AuthViewModel.LoginState.Failure -> isLoading = false
        else -> Unit
    }

    Box(modifier = modifier) {
        // The toastState is rebuilt on each recomposition from the three toast fields, so changing
        // any one of them re-renders the toast.
        AuthScreenContent(
            navController = asNavController(navController),
            isActionEnabled = isActionEnabled,
            isLoading = isLoading,
            toastState = ToastInfo(
                if (isErrorToast) Babel2.INSTANCE.getErrorLabel() else Babel2.INSTANCE.getSuccessLabel(),
                toastMessage,
                if (isErrorToast) ToastType.Negative else ToastType.Success,
                isToastVisible,
            ),
            onToastVisibilityChanged = { isToastVisible = it },
            onCredentialsProvided = { credentials ->
                isLoading = true
                when (credentials) {
                    is LoginAction.Submit -> {
                        // Stored before the login call so that the next observeAuthState call
                        // receives this email.
                        currentEmail = credentials.email
                        viewModel.loginWithEmail(credentials.email, credentials.password)
                    }
                    is LoginAction.Cancelled -> isLoading = false
                    is LoginAction.Error -> isLoading = false
                    is LoginAction.IdToken -> viewModel.loginWithGoogleIdToken(credentials.token)
                    is LoginAction.AuthCode -> viewModel.loginWithGoogle { credentials.code }
                    is LoginAction.FacebookToken -> viewModel.loginWithToken(credentials.token)
                    // The view model has no passkey sign-in, so a passkey answer only ends the spinner.
                    is LoginAction.PublicKey -> isLoading = false
                }
            },
            onEmailSubmitted = { email ->
                viewModel.startWebLogin(email)
            },
            onRequestCode = { email ->
                isLoading = true
                currentEmail = email
                viewModel.sendVerificationEmail(email)
            },
            onDismiss = {
                navigator.navigateUp()
            },
            onVerifyCode = { email, code ->
                isLoading = true
                currentEmail = email
                viewModel.verifyCode(email, code)
            },
            onRegisterStarted = {
                scope.launch {
                    // Launched in the screen scope before submitRegistration is called. It reports
                    // loading changes and error messages back into this screen's state, and
                    // receives the nav controller and the same credentials.
                    collectRegistration(
                        viewModel,
                        { loading -> isLoading = loading },
                        { message ->
                            isErrorToast = true
                            isToastVisible = true
                            toastMessage = message
                        },
                        asNavController(navController),
                        it,
                    )
                }
                isLoading = true
                viewModel.submitRegistration(it)
            },
            onResendCode = { email ->
                isLoading = true
                currentEmail = email
                viewModel.requestPasswordReset(email)
            },
            onClose = {
                navigator.navigateUp()
            },
            modifier = Modifier.fillMaxHeight(0.9f),
            onTabChanged = { index ->
                if (index == 1) {
                    // Index 1 is the sign-up tab in AuthSegmentedContent, so only a switch to
                    // sign-up is tracked and a return to login sends nothing.
                    viewModel.trackSignupScreenViewed()
                }
            },
        )

        // Declared after AuthScreenContent inside the Box, so it draws on top. onResult hands the
        // redirect Uri to the view model, while onDismiss also stops the spinner and clears the
        // view-model state.
        webAuthUrl?.let { url ->
            WebAuthHandler(
                url = url,
                onResult = { uri ->
                    viewModel.handleSsoDeepLink(uri)
                    webAuthUrl = null
                },
                onDismiss = {
                    isLoading = false
                    viewModel.clearState()
                    webAuthUrl = null
                },
            )
        }
    }
}

/**
 * Sheet content of [AuthScreen]: drag handle, title header, the auth navigation host
 * and the result toast, wrapped in a progress overlay.
 */
@Composable
private fun AuthScreenContent(
    navController: NavHostController,
    isActionEnabled: Boolean,
    isLoading: Boolean,
    toastState: ToastInfo,
    onToastVisibilityChanged: (Boolean) -> Unit,
    onCredentialsProvided: (LoginAction) -> Unit,
    onEmailSubmitted: (String) -> Unit,
    onRequestCode: (String) -> Unit,
    onDismiss: () -> Unit,
    onVerifyCode: (String, String) -> Unit,
    onRegisterStarted: (RegisterCredentials) -> Unit,
    onResendCode: (String) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    onTabChanged: (Int) -> Unit,
) {
    // The overlay is anchored at the bottom centre and covers the column and the toast while
    // isLoading is true.
    ProgressBox(
        modifier = modifier.fillMaxSize(),
        isLoading = isLoading,
        alignment = Alignment.BottomCenter,
    ) {
        // The title starts empty. AuthNavHost writes it through the ninth positional argument, and
        // TitleHeader displays it.
        var title by remember { mutableStateOf("") }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.backgroundPrimary)
        ) {
            // Drag handle
            Box(
                Modifier
                    .padding(top = LocalSpacing.current.componentS)
                    .height(5.dp)
                    .width(40.dp)
                    .align(Alignment.CenterHorizontally)
                    .background(
                        LocalAppColors.current.contentSecondary.copy(alpha = 0.5f),
                        RoundedCornerShape(LocalRadius.current.large),
                    )
            )

            TitleHeader(title, onClose)

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalAppColors.current.backgroundSecondary)
                    .padding(bottom = LocalSpacing.current.componentS)
            ) {
                // The arguments are positional, so their order must match the parameters of
                // AuthNavHost. Only onTabChanged is named.
                AuthNavHost(
                    navController,
                    isActionEnabled,
                    onCredentialsProvided,
                    onEmailSubmitted,
                    onRequestCode,
                    onDismiss,
                    onVerifyCode,
                    onResendCode,
                    { title = it },
                    onRegisterStarted,
                    onTabChanged = onTabChanged,
                )
            }
        }

        // The toast is placed after the column, so it draws above it. Its test tag comes from the
        // lowercased localized title, so a title of Error gives auth-error. Dismissing it reports
        // false back to isToastVisible.
        TrekToast(
            position = ToastPosition.Bottom,
            status = toastState.type,
            isVisible = toastState.show,
            title = toastState.title,
            text = toastState.text,
            modifier = Modifier.trekTestTag("auth-" + toastState.title.lowercase()),
            onDismiss = onToastVisibilityChanged,
        )
    }
}

/**
 * Segmented control switching between the login (index 0) and register (index 1) forms.
 * Selecting a tab clears the title through [onUpdateTitle].
 */
@Composable
fun AuthSegmentedContent(
    signupNavController: NavHostController,
    isActionEnabled: Boolean,
    onCredentialsProvided: (LoginAction) -> Unit,
    onRegisterStarted: (RegisterCredentials) -> Unit,
    onUpdateTitle: (String) -> Unit,
    onTabChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept locally and starting at 0, the login tab, so the selection resets whenever this
    // composable re-enters composition.
    var selectedIndex by remember { mutableIntStateOf(0) }

    Column(
        modifier = modifier
    ) {
        StaticTabs(
            persistentListOf(
                Babel2.INSTANCE.getLogInSegmentTitle(),
                Babel2.INSTANCE.getSignUpSegmentTitle(),
            ),
            selectedIndex,
            {
                // The local selection is updated first, then the index is reported to the caller,
                // which AuthScreen uses for sign-up tracking.
                selectedIndex = it
                onTabChanged(it)
            },
            Modifier
                .padding(horizontal = LocalSpacing.current.componentM)
                .padding(top = LocalSpacing.current.componentM),
            false,
        )

        Spacer(Modifier.height(LocalSpacing.current.componentL))
        // Any index other than 0 or 1 draws nothing below the spacer.
        when (selectedIndex) {
            0 -> {
                // Keyed on selectedIndex, so the title is cleared once each time this branch
                // enters composition rather than on every recomposition.
                LaunchedEffect(selectedIndex) {
                    onUpdateTitle("")
                }
                LoginScreen(
                    signupNavController,
                    isActionEnabled,
                    Modifier
                        .trekTestTag("auth-screen_login-screen")
                        .padding(horizontal = LocalSpacing.current.componentM),
                    onCredentialsProvided,
                )
            }

            // The sign-up branch receives both callbacks because the form can still produce login
            // actions as well as registration credentials.
            1 -> {
                LaunchedEffect(selectedIndex) {
                    onUpdateTitle("")
                }
                SignupScreen(
                    onCredentialsProvided,
                    onRegisterStarted,
                    isActionEnabled,
                    signupNavController,
                    Modifier.trekTestTag("auth-screen_signup-screen"),
                )
            }
        }
    }
}

/**
 * Header row with a title on the left and a close button on the right.
 */
@Composable
private fun TitleHeader(
    text: String,
    onClose: () -> Unit,
) {
    // The minimum height of 52dp keeps the header the same size when the title is empty.
    Row(
        modifier = Modifier
            .heightIn(min = 52.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight of 1f gives the text all the remaining width, which pushes the close icon to
        // the right edge.
        TrekText(
            text = text,
            style = localTypography.current.heading,
            modifier = Modifier
                .weight(1f)
                .padding(LocalSpacing.current.componentM),
        )

        // The icon's background is drawn before its padding, so the rounded tertiary fill also
        // covers the padded area around the glyph.
        TrekIcon(
            icon = TrekIcons.XMark,
            modifier = Modifier
                .trekTestTag("auth-screen_close-button")
                .background(
                    LocalAppColors.current.backgroundTertiary,
                    RoundedCornerShape(LocalRadius.current.small),
                )
                .padding(LocalSpacing.current.componentXS),
            onClick = {
                onClose()
            },
        )

        // The trailing spacer keeps the close button away from the sheet edge.
        Spacer(modifier = Modifier.width(LocalSpacing.current.componentM))
    }
}

/**
 * A thin wrapper that fills the screen with WebAuthScreen, passing "calralia" as its second argument
 * together with the result and dismiss callbacks.
 */
@Composable
private fun WebAuthHandler(
    url: String,
    onResult: (Uri) -> Unit,
    onDismiss: () -> Unit,
) {
    // fillMaxSize lets the web screen cover the whole Box above the auth sheet. The second
    // argument is a fixed literal that is passed straight through.
    WebAuthScreen(
        url,
        "calralia",
        onResult,
        onDismiss,
        Modifier.fillMaxSize(),
    )
}
