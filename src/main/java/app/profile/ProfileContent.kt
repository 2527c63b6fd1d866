// The profile tab's page (the user or a log-in card, the menu, settings, log-out, version); ProfileScreen calls it.
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.fetch.flow.FetchState
import app.home.HomeViewModel
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getLogoutLabel
import app.localization.getSuccessLabel
import app.localization.loginCtaButton
import app.localization.loginRegisterLabel
import app.menu.MenuItem
import com.calralia.sdk.model.Language
import com.calralia.trek.components.TrekToast
import com.calralia.trek.type.localTypography
import profile.compose.rememberProfileConfiguration
import profile.compose.rememberUserSettings
import testing.testId
import theme.spacing.LocalSpacing
import trek.components.ResultStatus
import trek.components.ToastPosition
import trek.components.TrekButton
import trek.components.TrekText

/**
 * Builds the page from state: only a Success state that has a user shows the name, e-mail and
 * account rows, and any other state shows the log-in card instead. The settings rows and the
 * version show in every case, and the toast sits over the list in the same Box. Every tap is
 * handed up through the callbacks; the page keeps no state of its own.
 */
@Composable
fun ProfileContent(
    state: HomeViewModel.UiState,
    appVersion: String,
    primaryValue: FetchState<Language>,
    secondaryValue: FetchState<String>,
    passwordMessage: String?,
    topPadding: Dp,
    bottomPadding: Dp,
    isDevelopment: Boolean,
    onItemClick: (MenuItem) -> Unit,
    onAuthClick: (Boolean) -> Unit,
    onConfirmRequest: () -> Unit,
    onPasswordMessageShown: () -> Unit,
) {
    val spacing = LocalSpacing.current
    val typography = localTypography.current
    val user = (state as? HomeViewModel.UiState.Success)?.user
    // Null until primaryValue is Content; the row shows the chosen Language's native name. The
    // currency below reads secondaryValue the same way, and both feed the settings rows.
    val language = (primaryValue as? FetchState.Content)?.value?.native
    val currency = (secondaryValue as? FetchState.Content)?.value
    val accountItems = rememberUserSettings()
    val settings = rememberProfileConfiguration(isDevelopment, language, currency)

    Box(modifier = Modifier.fillMaxSize()) {
        // The caller's insets are added to the standard spacing, so the list scrolls clear of the
        // bars; e.g. topPadding 24 dp with a componentM of 16 dp leaves 40 dp above the first row.
        LazyColumn(
            contentPadding = PaddingValues(
                start = spacing.componentM,
                end = spacing.componentM,
                top = topPadding + spacing.componentM,
                bottom = bottomPadding + spacing.componentM,
            ),
        ) {
            if (user != null) {
                item {
                    // The test id lets UI tests find the signed-in name.
                    TrekText(user.name, style = typography.title3, modifier = Modifier.testId("profile_name"))
                    TrekText(user.email, style = typography.body3)
                }
                items(accountItems) { ProfileRow(it, onItemClick) }
            } else {
                // Signed out: the log-in card opens the auth flow on its log-in page.
                item {
                    TrekText(LocaleHolder.loginRegisterLabel, style = typography.body2)
                    TrekButton(
                        text = LocaleHolder.loginCtaButton(),
                        modifier = Modifier.fillMaxWidth().padding(vertical = spacing.componentS),
                        onClick = { onAuthClick(true) },
                    )
                }
            }
            items(settings) { ProfileRow(it, onItemClick) }
            // The log-out label only calls onConfirmRequest; whatever confirms and performs the
            // log-out is left to the caller.
            if (user != null) {
                item {
                    TrekText(
                        Babel2.INSTANCE.getLogoutLabel(),
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onConfirmRequest).padding(vertical = spacing.componentM),
                    )
                }
            }
            item {
                TrekText(appVersion, style = typography.body4, modifier = Modifier.padding(vertical = spacing.componentM))
            }
        }
        // Visibility follows passwordMessage alone: the toast stays up until the caller's state
        // sets it back to null, which onPasswordMessageShown is the hook for. While it is null the
        // text is an empty string.
        TrekToast(
            title = Babel2.INSTANCE.getSuccessLabel(),
            text = passwordMessage ?: "",
            isVisible = passwordMessage != null,
            position = ToastPosition.Top,
            status = ResultStatus.Success,
            onDismiss = { onPasswordMessageShown() },
        )
    }
}

/**
 * One full-width tappable title and a divider; the click hands back the MenuItem itself, so a
 * single onItemClick serves both the account rows and the settings rows.
 */
@Composable
private fun ProfileRow(item: MenuItem, onItemClick: (MenuItem) -> Unit) {
    TrekText(
        item.title,
        modifier = Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(vertical = LocalSpacing.current.componentM),
    )
    HorizontalDivider()
}
