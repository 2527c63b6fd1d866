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
import com.calralia.sdk.model.OperatorIdRequest
import com.calralia.gardatix.presentation.v2.GardaTixModels.InstallationTab
import com.calralia.gardatix.presentation.v2.GardaTixModels.InstallationType
import com.calralia.gardatix.presentation.v2.GardaTixModels.GardaTixUIState
import com.calralia.trek.components.TrekToast
import com.calralia.trek.components.topbar.TopBar
import components.LoadingShimmer
import sim.installation.components.GardaTixBottomBar
import trek.components.ResultStatus
import designsystem.ProgressOverlay
import designsystem.TrekTabs
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import direct.DirectInstallBanner
import app.wellanix.WellaNixState
import app.wellanix.DirectInstallationPage
import app.fetch.flow.FetchState
import app.icons.XCircle
import app.icons.IconGroup
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import app.localization.Babel2
import app.localization.connectToNetworkTitle
import app.gardatix.manual.ManualInstallationPage
import connectnetwork.ConnectToANetworkPage
import qr.QrInstallationPage
import theme.spacing.LocalSpacing
import app.theme.colors.LocalAppColors
import app.localization.getInstallEsimTitle

@Composable
public fun GardaTixScreenContent(
    uiState: FetchState<GardaTixUIState>,
    directInstallationState: WellaNixState,
    banner: DirectInstallBanner.Visible?,
    onHideBannerEvent: (DirectInstallBanner) -> Unit,
    startDirectInstallation: (String) -> Unit,
    navigateToApnList: (OperatorIdRequest) -> Unit,
    navigateToNetworks: (OperatorIdRequest) -> Unit,
    navigateToCountryNetworks: (OperatorIdRequest) -> Unit,
    analyticsCallbacks: InstallationTrackingCallbacks,
    scrollToNetworkPage: Boolean = false,
    onBackClick: () -> Unit
) {
    val hazeState = remember { HazeState() }
    val hazeStyle = AppHazeMaterials.blurredSurface(LocalAppColors.current.backgroundSecondary)

    // Exactly two pages: 0 holds the installation tabs and 1 the connect-to-network page; NavBar
    // titles and the pager's when branches rely on these indexes.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { 2 })

    var installationType by remember { mutableStateOf<InstallationType?>(null) }
    var currentPage by remember { mutableIntStateOf(0) }
    // Saveable so the one-time jump to the network page is not repeated after a configuration
    // change or process restore, unlike installationType and currentPage, which reset.
    var hasScrolledToNetworkPage by rememberSaveable { mutableStateOf(false) }

    SetupTabTracking(
        stepStatus = installationType,
        callbacks = analyticsCallbacks
    )

    // The pager's current page is copied into plain state so the top bar title and bottom bar
    // follow the page as it settles, including programmatic scrolls.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                currentPage = page
            }
    }

    ProgressOverlay(isLoading = directInstallationState.isLoading) {
        Scaffold(
            topBar = {
                NavBar(
                    currentPage = currentPage,
                    onBack = onBackClick
                )
            },
            bottomBar = {
                GardaTixBottomBar(
                    uiState,
                    hazeState,
                    hazeStyle,
                    pagerState,
                    installationType,
                    currentPage,
                    onStartDirectInstallation = startDirectInstallation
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
                    installationType?.let { analyticsCallbacks.trackApnListClick(it) }
                },
                onNetworksClick = { operatorId ->
                    navigateToNetworks(operatorId)
                    installationType?.let { analyticsCallbacks.trackNetworksClick(it) }
                },
                onCountryNetworksClick = { operatorId ->
                    navigateToCountryNetworks(operatorId)
                    installationType?.let { analyticsCallbacks.trackNetworksClick(it) }
                },
                onOpenSettingsClick = {
                    installationType?.let { analyticsCallbacks.trackOpenSettingsClick(it) }
                }
            )
        }
    }
}

@Composable
private fun SetupTabTracking(
    stepStatus: InstallationType?,
    callbacks: InstallationTrackingCallbacks
) {
    // Keyed on the type, so the event fires each time the type becomes DIRECT, including the first
    // time, when tab 0 maps to DIRECT.
    LaunchedEffect(stepStatus) {
        if (stepStatus == InstallationType.DIRECT) {
            callbacks.trackDirectInstallationTabTapped()
        }
    }
}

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
    onApnListClick: (OperatorIdRequest) -> Unit,
    onNetworksClick: (OperatorIdRequest) -> Unit,
    onCountryNetworksClick: (OperatorIdRequest) -> Unit,
    onOpenSettingsClick: () -> Unit
) {
    when (uiState) {
        is FetchState.Content -> {
            val state = uiState.value
            // This is kept only while content is shown; when the state leaves Content and returns,
            // the selection goes back to the first tab.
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
                // The scope is created inside the branch, so it exists only while a scroll is
                // pending; the launch runs on every recomposition until onScrolledToNetworkPage
                // flips the saved flag, so several scrolls to page 1 can be started before it
                // does.
                val coroutineScope = rememberCoroutineScope()
                coroutineScope.launch {
                    pageState.animateScrollToPage(1)
                    // The flag is set only after the animation finishes, so a scroll that is
                    // cancelled midway leaves it false and the scroll is tried again on the next
                    // recomposition.
                    onScrolledToNetworkPage()
                }
            }
        }

        is FetchState.Error -> {
            // The error itself is not rendered.
            uiState.error
        }

        // Idle shows the shimmer below the top bar; Error shows neither the shimmer nor the
        // content, only the banner if one is set.
        FetchState.Idle -> LoadingState(scaffoldPadding)
    }

    // Drawn after the content in the same scaffold slot, so it overlays the page rather than
    // pushing it down.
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

@Composable
private fun LoadingState(scaffoldPadding: PaddingValues) {
    Column {
        // The Scaffold gives its padding to the content instead of applying it, so the top inset
        // is added by hand to keep the shimmer below the top bar.
        Spacer(modifier = Modifier.height(scaffoldPadding.calculateTopPadding()))
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentS))
        LoadingShimmer()
    }
}

@Composable
private fun NavBar(currentPage: Int, onBack: () -> Unit) {
    val title = when (currentPage) {
        // Titles follow the pager page, not the selected tab; any other page gets an empty title.
        0 -> Babel2.INSTANCE.getInstallEsimTitle()
        1 -> Babel2.connectToNetworkTitle()
        else -> ""
    }
    TopBar(
        title = title,
        showBack = true,
        onBackClick = { onBack() }
    )
}

@Composable
private fun InstallationPages(
    state: GardaTixUIState,
    index: Int,
    paddingValues: PaddingValues,
    pageState: PagerState,
    onPageChange: (InstallationType) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    when (state.getStepStatus(index)) {
        InstallationType.DIRECT -> {
            // This runs during composition on every recomposition of the page, not only when the
            // tab changes; the parent's LaunchedEffect keyed on the type keeps the direct-tab
            // event from repeating for the same value.
            onPageChange.invoke(InstallationType.DIRECT)
            DirectInstallationPage(
                state.directInstallationPageState,
                { coroutineScope.launch { pageState.animateScrollToPage(1) } },
                bottomPadding = paddingValues.calculateBottomPadding()
            )
        }

        InstallationType.QR -> {
            onPageChange.invoke(InstallationType.QR)
            QrInstallationPage(
                state.qrInstallationPageState,
                bottomPadding = paddingValues.calculateBottomPadding()
            )
        }

        InstallationType.MANUAL -> {
            onPageChange.invoke(InstallationType.MANUAL)
            ManualInstallationPage(
                state.manualInstallationPageState,
                bottomPadding = paddingValues.calculateBottomPadding()
            )
        }

        // An index with no tab, such as 0 on an empty tab list, renders nothing and leaves the
        // installation type unchanged.
        null -> Unit
    }
}

@Composable
private fun TabSection(
    tabs: ImmutableList<InstallationTab>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
) {
    val modifier = Modifier.padding(top = LocalSpacing.current.componentS)
    TrekTabs(
        tabs = tabs.map { it.title }.toImmutableList(),
        selectedIndex = selectedIndex,
        onTabClick = onTabClick,
        modifier = modifier,
        false
    )
}

@Composable
private fun GardaTixContent(
    hazeState: HazeState,
    scaffoldPadding: PaddingValues,
    uiState: GardaTixUIState,
    pageState: PagerState,
    onInstallationTypeChange: (InstallationType) -> Unit,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    onApnListClick: (OperatorIdRequest) -> Unit,
    onNetworksClick: (OperatorIdRequest) -> Unit,
    onCountryNetworksClick: (OperatorIdRequest) -> Unit,
    onOpenSettingsClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .hazeSource(hazeState, zIndex = 0f)
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundPrimary)
            .padding(horizontal = LocalSpacing.current.screenHorizontal)
    ) {
        val coroutineScope = rememberCoroutineScope()
        // Top inset from the Scaffold; the bottom inset is passed to each page as bottomPadding,
        // so lists can scroll under the blurred bottom bar.
        Spacer(modifier = Modifier.height(scaffoldPadding.calculateTopPadding()))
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
                        uiState.connectToNetworkPageState,
                        onApnListClick,
                        onNetworksClick,
                        onCountryNetworksClick,
                        onOpenSettingsClick,
                        isDirectInstallation = uiState.getStepStatus(selectedTabIndex) == InstallationType.DIRECT,
                        onBackClick = { coroutineScope.launch { pageState.animateScrollToPage(0) } },
                        bottomPadding = scaffoldPadding.calculateBottomPadding()
                    )
                }

                else -> Unit
            }
        }
    }
}

private fun GardaTixUIState.getStepStatus(index: Int): InstallationType? {
    // Out-of-range indexes give null instead of throwing.
    return tabs.getOrNull(index)?.type
}
