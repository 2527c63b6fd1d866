/*
 * Renders a rounded, shadowed bottom bar holding one full-width button whose label, style and
 * click action depend on the installation method and the current pager page. BottomBar chooses
 * what to show from the fetch state. InstallationButton builds the button, getButtonLabel picks
 * its text, and onInstallationClick routes each click. For the direct method the loaded details go
 * to the caller's callback through notifyInstallationDetails, while QR and manual methods flip a
 * two-page pager. One coroutine scope is created in BottomBar and passed down so the click handler
 * can launch page animations.
 */
package sim.installation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import trek.components.ButtonStyle
import trek.components.TrekButton
import com.calralia.gardatix.presentation.v2.GardaTixState
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.hazeEffect
import app.theme.elevation.LocalElevations
import app.wellanix.WellaNixParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import app.fetch.flow.FetchState
import app.localization.Babel2
import app.localization.getInstallEsimButton
import app.localization.getNextStepButton
import app.localization.getPreviousStepButton

@Composable
internal fun BottomBar(
    uiState: FetchState<GardaTixState.GardaTixUIState>,
    hazeState: HazeState,
    hazeStyle: HazeStyle,
    pagerState: PagerState,
    installationMethod: GardaTixState.InstallationType?,
    pageIndex: Int,
    modifier: Modifier = Modifier,
    startDirectInstallation: (WellaNixParams) -> Unit,
) {
    val radii = LocalRadius.current
    // Shadow is applied before clip so the clipping does not cut the shadow away, and the caller's
    // modifier is chained after both rather than replacing them.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .shadow(
                elevation = LocalElevations.current.medium,
                shape =
                    RoundedCornerShape(
                        topStart = radii.large,
                        topEnd = radii.large,
                    ),
            ).clip(
                RoundedCornerShape(
                    topStart = radii.large,
                    topEnd = radii.large,
                ),
            ).then(modifier),
    ) {
        // Remembered so the same scope survives recomposition; it is tied to this composition, so
        // animations launched from clicks are cancelled when the bar leaves the screen.
        val scope = rememberCoroutineScope()
        // On Error the branch only reads the error and emits nothing, so the bar shows its shape
        // with no button inside.
        when (uiState) {
            is FetchState.Error -> uiState.error
            is FetchState.Content -> InstallationButton(
                hazeState = hazeState,
                hazeStyle = hazeStyle,
                installationMethod = installationMethod,
                pageIndex = pageIndex,
                onClick = startDirectInstallation,
                scope = scope,
                pagerState = pagerState,
                isLoading = false,
                state = uiState.value,
            )

            // While idle the button shows its loading state and gets no UI state, so state stays
            // null. Clicks are also ignored because onInstallationClick checks isLoading first.
            FetchState.Idle -> InstallationButton(
                hazeState = hazeState,
                hazeStyle = hazeStyle,
                installationMethod = installationMethod,
                pageIndex = pageIndex,
                onClick = startDirectInstallation,
                scope = scope,
                pagerState = pagerState,
                isLoading = true,
            )
        }
    }
}

@Composable
private fun InstallationButton(
    hazeState: HazeState,
    hazeStyle: HazeStyle,
    installationMethod: GardaTixState.InstallationType?,
    pageIndex: Int,
    onClick: (WellaNixParams) -> Unit,
    scope: CoroutineScope,
    pagerState: PagerState,
    isLoading: Boolean,
    state: GardaTixState.GardaTixUIState? = null,
) {
    val spacing = LocalSpacing.current
    TrekButton(
        text = getButtonLabel(installationMethod, pageIndex),
        modifier = Modifier
            .hazeEffect(hazeState, hazeStyle)
            .fillMaxWidth()
            .padding(horizontal = spacing.componentM)
            .padding(top = spacing.componentM, bottom = spacing.componentXL),
        isLoading = isLoading,
        style =
            if (installationMethod == GardaTixState.InstallationType.DIRECT) {
                ButtonStyle.Primary
            } else {
                ButtonStyle.Secondary
            },
        onClick = {
            onInstallationClick(
                isLoading,
                installationMethod,
                state,
                onClick,
                pageIndex,
                scope,
                pagerState,
            )
        },
    )
}

/**
 * Receives everything explicitly because it runs outside composition. It does nothing while
 * loading or when no method is chosen.
 */
private fun onInstallationClick(
    isLoading: Boolean,
    installationMethod: GardaTixState.InstallationType?,
    state: GardaTixState.GardaTixUIState?,
    onClick: (WellaNixParams) -> Unit,
    pageIndex: Int,
    scope: CoroutineScope,
    pagerState: PagerState,
) {
    if (!isLoading) {
        when (installationMethod) {
            null -> Unit
            GardaTixState.InstallationType.DIRECT -> {
                notifyInstallationDetails(
                    state = state,
                    onClick = onClick,
                )
            }

            GardaTixState.InstallationType.QR,
            GardaTixState.InstallationType.MANUAL,
                -> {
                // Toggles between the two guide pages.
                if (pageIndex == 0) {
                    // Page 0 scrolls forward to page 1 and page 1 scrolls back to page 0, matching
                    // the next and previous labels from getButtonLabel. Any other pageIndex
                    // launches nothing.
                    scope.launch { pagerState.animateScrollToPage(1) }
                } else if (pageIndex == 1) {
                    scope.launch { pagerState.animateScrollToPage(0) }
                }
            }
        }
    }
}

/**
 * Mirrors the branches of onInstallationClick so the text matches what a click does. For example,
 * QR on page 1 reads as the previous-step text, and a click there scrolls back to page 0. A null
 * method or a page other than 0 or 1 yields an empty label.
 */
private fun getButtonLabel(
    installationMethod: GardaTixState.InstallationType?,
    pageIndex: Int,
): String =
    when (installationMethod) {
        null -> ""
        GardaTixState.InstallationType.DIRECT ->
            Babel2.INSTANCE.getInstallEsimButton()

        GardaTixState.InstallationType.QR,
        GardaTixState.InstallationType.MANUAL,
            -> {
            if (pageIndex == 0) {
                Babel2.INSTANCE.getNextStepButton()
            } else if (pageIndex == 1) {
                Babel2.INSTANCE.getPreviousStepButton()
            } else {
                ""
            }
        }
    }

private fun notifyInstallationDetails(
    state: GardaTixState.GardaTixUIState?,
    onClick: (WellaNixParams) -> Unit,
) {
    val directState = state?.directInstallationPageState
    // The activation code is read from code and the SIM from simId; the click is dropped silently
    // unless both are non-null.
    val smdpAddress = directState?.code
    val lpa = directState?.simId
    // Checking directState again lets Kotlin smart-cast it for the field reads below.
    if (directState != null && smdpAddress != null && lpa != null) {
        // Only the activation code and SIM id are checked for null; apn, operator title, ICCID and
        // operator id are copied from the page state as they are.
        onClick(
            WellaNixParams(
                activationCode = smdpAddress,
                simId = lpa,
                apn = directState.apn,
                operatorTitle = directState.operatorTitle,
                iccid = directState.iccid,
                operatorId = directState.operatorId,
            ),
        )
    }
}
