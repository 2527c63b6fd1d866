/*
 * Draws an installation screen as a two-page pager inside a Scaffold with a top bar, a bottom bar
 * and a progress overlay. Page 0 shows installation tabs and the page for the selected tab, and
 * page 1 shows a page for connecting to a network. Content picks between a loading shimmer,
 * nothing on error, or the pager, based on the FetchState. The selected tab's installation type
 * travels up through onInstallationTypeChange into root state, which feeds the bottom bar, tab
 * analytics and the tracking calls in the click lambdas. Swiping is disabled, so pages change
 * through animateScrollToPage calls.
 */
package com.calralia.gardatix.presentation.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import blur.AppHazeMaterials
import com.calralia.gardatix.presentation.v2.GardaTixState.InstallationTab
import com.calralia.gardatix.presentation.v2.GardaTixState.InstallationType
import com.calralia.gardatix.presentation.v2.GardaTixState.GardaTixUIState
import com.calralia.trek.components.TrekToast
import com.calralia.trek.components.topbar.TrekTopNavigationBar
import sim.installation.components.GardaTixLoadingShimmer
import sim.installation.components.BottomBar
import trek.components.ResultStatus
import designsystem.ProgressOverlay
import trek.components.TrekTab
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import direct.DirectInstallBanner
import app.wellanix.WellaNixParams
import app.wellanix.WellaNixState
import app.wellanix.DirectInstallationPage
import app.fetch.flow.FetchState
import app.icons.XCircle
import app.icons.IconGroup
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import app.localization.Babel2
import app.localization.getConnectNetworkTitle
import app.gardatix.manual.ManualInstallationPage
import connectnetwork.ConnectToANetworkPage
import icons.QRInstallationPage
import theme.spacing.LocalSpacing
import app.theme.colors.LocalAppColors
import app.localization.getInstallEsimTitle

@Composable
public fun GardaTixScreenContent(
    uiState: FetchState<GardaTixUIState>,
    directInstallationState: WellaNixState,
    banner: DirectInstallBanner.Visible?,
    onHideBannerEvent: (DirectInstallBanner) -> Unit,
    startDirectInstallation: (WellaNixParams) -> Unit,
    navigateToApnList: (String) -> Unit,
    navigateToNetworks: (String) -> Unit,
    navigateToCountryNetworks: (String) -> Unit,
    analyticsCallbacks: InstallationTrackingCallbacks,
    scrollToNetworkPage: Boolean = false,
    onBackClick: () -> Unit
) {
    // Shared state: GardaTixContent marks its Column as the haze source, and the same state and
    // this surface style go to BottomBar.
    val hazeState = remember { HazeState() }
    val hazeStyle = AppHazeMaterials.blurredSurface(LocalAppColors.current.backgroundSecondary)

    // Fixed two pages: 0 is the installation tabs and 1 is the network connection page; NavBar and
    // the pager's when branches rely on these indices.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { 2 })

    // Stays null until InstallationPages reports the type of the selected tab. While it is null,
    // navigation in the click lambdas still happens but their tracking calls are skipped.
    var installationType by remember { mutableStateOf<InstallationType?>(null) }
    // Plain remember, so it resets to 0 on recreation. The snapshotFlow collector below emits the
    // pager's current page on start and restores it.
    var currentPage by remember { mutableIntStateOf(0) }
    // Saved across recreation so that the one-time scroll to the network page is not repeated
    // after a configuration change.
    var hasScrolledToNetworkPage by rememberSaveable { mutableStateOf(false) }

    SetupTabTracking(
        stepStatus = installationType,
        callbacks = analyticsCallbacks
    )

    // Keyed on the pager state object, so the collector keeps running across recompositions.
    // snapshotFlow emits the starting page and then each distinct page change, including changes
    // during animated scrolls.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                currentPage = page
            }
    }

    // While isInstalling is true the overlay covers the whole Scaffold, bars included.
    ProgressOverlay(isLoading = directInstallationState.isInstalling) {
        // Content does not use the scaffold padding as a padding modifier. Top padding becomes a
        // Spacer and bottom padding becomes each page's spacer height, so the content Column fills
        // the area behind both bars.
        Scaffold(
            topBar = {
                NavBar(
                    currentPage = currentPage,
                    onBack = onBackClick
                )
            },
            bottomBar = {
                BottomBar(
                    uiState,
                    hazeState,
                    hazeStyle,
                    pagerState,
                    installationType,
                    currentPage,
                    startDirectInstallation = startDirectInstallation
                )
            }
        ) { scaffoldPadding ->
            Content(
                uiState = uiState,
                scaffoldPadding = scaffoldPadding,
                hazeState = hazeState,
                pageState = pagerState,
                hasScrolledToNetworkPage = hasScrolledToNetworkPage,
                scrollToNetworkPage = scrollToNetworkPage,
                banner = banner,
                onHideBannerEvent = onHideBannerEvent,
                onInstallationTypeChange = { type -> installationType = type },
                onScrolledToNetworkPage = { hasScrolledToNetworkPage = true },
                onApnListClick = { operatorId ->
                    navigateToApnList(operatorId)
                    installationType?.let { analyticsCallbacks.trackCheckApnsTap(it) }
                },
                onNetworksClick = { operatorId ->
                    navigateToNetworks(operatorId)
                    installationType?.let { analyticsCallbacks.trackCheckNetworksTap(it) }
                },
                onCountryNetworksClick = { operatorId ->
                    navigateToCountryNetworks(operatorId)
                    installationType?.let { analyticsCallbacks.trackCheckNetworksTap(it) }
                },
                onOpenSettingsClick = {
                    installationType?.let { analyticsCallbacks.trackApnCopied(it) }
                }
            )
        }
    }
}

/**
 * The effect restarts each time the type changes and tracks only on a change to DIRECT. For
 * example, DIRECT, then QR, then DIRECT tracks twice. It also tracks when the first reported type
 * is DIRECT, because the key moves from null to DIRECT.
 */
@Composable
private fun SetupTabTracking(
    stepStatus: InstallationType?,
    callbacks: InstallationTrackingCallbacks
) {
    LaunchedEffect(stepStatus) {
        if (stepStatus == InstallationType.DIRECT) {
            callbacks.trackDirectInstallationTabTapped()
        }
    }
}

/**
 * The banner toast is composed after the when, so it appears for Content, Error and Idle alike
 * whenever banner is non-null.
 */
@Composable
private fun Content(
    uiState: FetchState<GardaTixUIState>,
    scaffoldPadding: PaddingValues,
    hazeState: HazeState,
    pageState: PagerState,
    hasScrolledToNetworkPage: Boolean,
    scrollToNetworkPage: Boolean,
    banner: DirectInstallBanner.Visible?,
    onHideBannerEvent: (DirectInstallBanner) -> Unit,
    onInstallationTypeChange: (InstallationType) -> Unit,
    onScrolledToNetworkPage: () -> Unit,
    onApnListClick: (String) -> Unit,
    onNetworksClick: (String) -> Unit,
    onCountryNetworksClick: (String) -> Unit,
    onOpenSettingsClick: () -> Unit
) {
    when (uiState) {
        is FetchState.Content -> {
            val state = uiState.value
            // Remembered inside the Content branch, so it drops back to tab 0 whenever the fetch
            // state leaves Content and returns. It is also not saved across recreation.
            var selectedTabIndex by remember { mutableIntStateOf(0) }
            GardaTixContent(
                hazeState = hazeState,
                scaffoldPadding = scaffoldPadding,
                uiState = state,
                pageState = pageState,
                onInstallationTypeChange = onInstallationTypeChange,
                selectedTabIndex = selectedTabIndex,
                onTabSelected = { index -> selectedTabIndex = index },
                onApnListClick = onApnListClick,
                onNetworksClick = onNetworksClick,
                onCountryNetworksClick = onCountryNetworksClick,
                onOpenSettingsClick = onOpenSettingsClick
            )

            // Moves to the network page once when requested and not done before.
            if (!hasScrolledToNetworkPage && scrollToNetworkPage) {
                // The effect is created inside the branch, so it exists only while a scroll is
                // pending; it starts once when the branch enters composition and is not
                // restarted by recompositions before onScrolledToNetworkPage flips the saved flag.
                LaunchedEffect(Unit) {
                    // This runs in the effect's own coroutine, so it suspends until the animation
                    // ends or the effect leaves composition.
                    pageState.animateScrollToPage(1)
                    // The flag is set only after the animation finishes, so a scroll that is
                    // cancelled midway leaves it false and the scroll is tried again when the
                    // branch next enters composition.
                    onScrolledToNetworkPage()
                }
            }
        }

        is FetchState.Error -> {
            // The error itself is not rendered.
            uiState.error
        }

        // Idle shows the shimmer, and Error composes nothing from this when.
        FetchState.Idle -> LoadingState(scaffoldPadding)
    }

    // isVisible is fixed to true, so showing and hiding depend on whether the caller passes a
    // non-null banner. Dismissal hands the same banner back through onHideBannerEvent.
    if (banner != null) {
        TrekToast(
            title = banner.title,
            text = banner.description,
            modifier = Modifier.padding(scaffoldPadding),
            isVisible = true,
            showCloseButton = true,
            icon = IconGroup.XCircle,
            status = ResultStatus.Negative,
            onDismiss = { onHideBannerEvent(banner) }
        )
    }
}

/**
 * The top padding plus componentS matches GardaTixContent's top Spacer plus TabSection's top
 * padding, so the shimmer starts where the tabs would.
 */
@Composable
private fun LoadingState(scaffoldPadding: PaddingValues) {
    Column {
        Spacer(modifier = Modifier.height(scaffoldPadding.calculateTopPadding()))
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentS))
        GardaTixLoadingShimmer()
    }
}

@Composable
private fun NavBar(currentPage: Int, onBack: () -> Unit) {
    // With a page count of 2, currentPage stays in 0..1, so the empty-title branch is not reached.
    val title = when (currentPage) {
        0 -> Babel2.INSTANCE.getInstallEsimTitle()
        1 -> Babel2.INSTANCE.getConnectNetworkTitle()
        else -> ""
    }
    TrekTopNavigationBar(
        title = title,
        showBack = true,
        onBackClick = { onBack() }
    )
}

/**
 * Each composition reports the type of the tab at index through onPageChange, which sets
 * installationType in the root composable. Setting the same enum value again does not change the
 * state. When index has no tab, nothing is drawn and nothing is reported, so the previous type
 * stays in place.
 */
@Composable
private fun InstallationPages(
    state: GardaTixUIState,
    index: Int,
    paddingValues: PaddingValues,
    pageState: PagerState,
    onPageChange: (InstallationType) -> Unit
) {
    // The scope is bound to this composable, so a scroll launched from the direct page is
    // cancelled if the page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    when (state.getStepStatus(index)) {
        InstallationType.DIRECT -> {
            onPageChange.invoke(InstallationType.DIRECT)
            // The second argument is a callback that moves the pager to the network page, page 1.
            DirectInstallationPage(
                state.directInstallationPageState,
                { coroutineScope.launch { pageState.animateScrollToPage(1) } },
                spacerHeight = paddingValues.calculateBottomPadding()
            )
        }

        InstallationType.QR -> {
            onPageChange.invoke(InstallationType.QR)
            // The QR page receives the scaffold's bottom padding as paddingEnd, where the other
            // pages receive it as spacerHeight.
            QRInstallationPage(
                state.qrInstallationPageState,
                paddingEnd = paddingValues.calculateBottomPadding()
            )
        }

        InstallationType.MANUAL -> {
            onPageChange.invoke(InstallationType.MANUAL)
            ManualInstallationPage(
                state.manualInstallationPageState,
                spacerHeight = paddingValues.calculateBottomPadding()
            )
        }

        null -> Unit
    }
}

@Composable
private fun TabSection(
    tabs: ImmutableList<InstallationTab>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
) {
    // The top padding is the componentS offset that LoadingState reproduces.
    val modifier = Modifier.padding(top = LocalSpacing.current.componentS)
    TrekTab(
        tabTitles = tabs.map { it.title }.toImmutableList(),
        selectedTab = selectedIndex,
        onTabSelected = onTabClick,
        modifier = modifier,
        false
    )
}

/**
 * Horizontal contentPadding is applied around the pager, so both pages share the same side insets.
 */
@Composable
private fun GardaTixContent(
    hazeState: HazeState,
    scaffoldPadding: PaddingValues,
    uiState: GardaTixUIState,
    pageState: PagerState,
    onInstallationTypeChange: (InstallationType) -> Unit,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    onApnListClick: (String) -> Unit,
    onNetworksClick: (String) -> Unit,
    onCountryNetworksClick: (String) -> Unit,
    onOpenSettingsClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .hazeSource(hazeState, zIndex = 0f)
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundPrimary)
            .padding(horizontal = LocalSpacing.current.contentPadding)
    ) {
        // This scope is separate from the one in InstallationPages. It backs the connection page's
        // return to page 0.
        val coroutineScope = rememberCoroutineScope()
        Spacer(modifier = Modifier.height(scaffoldPadding.calculateTopPadding()))
        // User scrolling is off, so the pager moves only through animateScrollToPage calls made by
        // code.
        HorizontalPager(
            state = pageState,
            userScrollEnabled = false
        ) { page ->
            when (page) {
                0 -> Column {
                    TabSection(
                        tabs = uiState.tabs,
                        selectedIndex = selectedTabIndex,
                        onTabClick = onTabSelected
                    )
                    // selectedTabIndex is kept in Content, so switching tabs recomposes this call
                    // with the new index and reports the new type.
                    InstallationPages(
                        state = uiState,
                        index = selectedTabIndex,
                        paddingValues = scaffoldPadding,
                        pageState = pageState,
                        onPageChange = onInstallationTypeChange
                    )
                }

                1 -> Column {
                    ConnectToANetworkPage(
                        uiState.connectionPageState,
                        onApnListClick,
                        onNetworksClick,
                        onCountryNetworksClick,
                        onOpenSettingsClick,
                        showPrimaryButton = uiState.getStepStatus(selectedTabIndex) == InstallationType.DIRECT,
                        onPrimaryButtonClick = { coroutineScope.launch { pageState.animateScrollToPage(0) } },
                        spacerHeight = scaffoldPadding.calculateBottomPadding()
                    )
                }

                else -> Unit
            }
        }
    }
}

/**
 * getOrNull yields null for a negative or out-of-range index. For example, with two tabs, index 2
 * gives null, and callers then draw no page and hide the primary button.
 */
private fun GardaTixUIState.getStepStatus(index: Int): InstallationType? {
    return tabs.getOrNull(index)?.installationType
}
