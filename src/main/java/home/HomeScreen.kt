/*
 * Builds the home shell: a Scaffold with a title and profile button on top, a four-tab bottom bar,
 * and a nested navigation host as its body. The bottom bar works out the highlighted tab from the
 * nested controller's current destination and writes it into a saved tab state, and the title
 * reads that state. Tab clicks go through performTabNavigation and navigateWithPopUp. Each switch
 * pops back to the graph's start destination, saving state, and restores the target tab's saved
 * state. A shared HazeState lets the bottom bar blur the content drawn beneath it.
 */
package home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.home.HomeViewModel
import app.home.nav.HomeNavHost
import app.home.nav.identity
import app.icons.userCircle
import app.localization.Babel2
import app.localization.getMyEsimsNavTitle
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import app.theme.colors.LocalAppColors
import com.calralia.auth.contract.destination.NavAuth
import com.calralia.help.contract.NavHelp
import com.calralia.mysim.v2.nav.NavMySims
import com.calralia.profile.contract.NavProfile
import com.calralia.store.presentation.v2.nav.NavStore
import com.calralia.trek.components.topbar.TrekTopNavigationBar
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import hazestyles.AppHazeStyles
import app.icons.IconGroup
import app.theme.elevation.LocalElevations
import state.LocalHomeStateHolder
import app.theme.radius.LocalRadius
import topbarstate.rightSizeDisplay
import trek.components.BottomNavItem
import trek.components.TrekBottomNavigation

@Composable
fun HomeScreen(
    displayItem: BottomNavItem,
    modifier: Modifier = Modifier,
) {
    // The app-level navigator is used only to leave the home shell, as the profile button does
    // with NavAuth; tab switches use the local navController instead.
    val navigator = LocalAppNavigator.currentOrThrow
    // This controller belongs to the home shell alone and is remembered across recompositions;
    // both HomeNavHost and the bottom bar work through it.
    val navController = rememberNavController()
    val state = unwrapState(LocalHomeStateHolder.current.uiState.collectAsState())

    val dispatchAction: () -> Unit = { }

    val topBar = rightSizeDisplay(
        state,
        dispatchAction,
    )

    // rememberSaveable keeps the highlighted tab across configuration changes; it starts at
    // displayItem and is then overwritten each time the bottom bar composes.
    val selectedTab = rememberSaveable { createTabState(displayItem) }
    // This one HazeState links the blur source, the nav host content, with the blur effect on the
    // bottom bar.
    val hazeState = remember { HazeState() }

    val style: HazeStyle = AppHazeStyles.style(
        backgroundColor = LocalAppColors.current.overlay
    )

    // Reading the tab state here makes the title recompose whenever the bottom bar writes a
    // different tab.
    val title = getTitle(readSelectedTab(selectedTab))

    // The bottom bar's shape rounds only its top two corners, since RoundedCornerShape's first two
    // positional arguments are topStart and topEnd. The shadow is drawn with that shape, and the
    // clip then trims the haze blur to the same outline.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TrekTopNavigationBar(
                title = title,
                icon = IconGroup.userCircle,
                display = topBar,
                onProfileClick = {
                    navigator.navigate(NavAuth())
                },
            )
        },
        bottomBar = {
            val currentEntry by navController.currentBackStackEntryAsState()
            val currentDestination = currentEntry?.destination

            // Keep the highlighted tab in line with the destination on the back stack
            val currentTab = computeCurrentTab(currentDestination, selectedTab)
            setSelectedTab(selectedTab, currentTab)

            TrekBottomNavigation(
                onNavItemClick = { item ->
                    navigateToTab(navController, item)
                },
                modifier = Modifier
                    .shadow(
                        LocalElevations.current.topBar,
                        RoundedCornerShape(
                            LocalRadius.current.large,
                            LocalRadius.current.large
                        )
                    )
                    .clip(
                        RoundedCornerShape(
                            LocalRadius.current.large,
                            LocalRadius.current.large
                        )
                    )
                    .hazeEffect(hazeState, style),
                selectedItem = getSelectedTab(selectedTab),
            )
        },
        containerColor = LocalAppColors.current.background,
    ) { innerPadding ->
        HomeNavHost(
            homeNavController = identity(navController),
            // Fixed to the tab the screen opened with: a new start destination would make a new
            // graph, and setting it resets the back stack and drops the saved tab states.
            startDestination = displayItem,
            paddingTop = innerPadding.calculateTopPadding(),
            paddingBottom = innerPadding.calculateBottomPadding(),
            modifier = Modifier.hazeSource(hazeState, 0f),
        )
    }
}

/**
 * Reading value subscribes HomeScreen to later uiState emissions, so each new state recomposes the
 * screen.
 */
private fun unwrapState(stateHolder: State<HomeViewModel.UiState>): HomeViewModel.UiState {
    return stateHolder.value
}

/**
 * The item is wrapped in a MutableState so that rememberSaveable saves and restores the item
 * inside it.
 */
private fun createTabState(item: BottomNavItem): MutableState<BottomNavItem> =
    mutableStateOf(item)

private fun readSelectedTab(state: MutableState<BottomNavItem>): BottomNavItem {
    return state.value
}

private fun writeSelectedTab(state: MutableState<BottomNavItem>, item: BottomNavItem) {
    state.value = item
}

private fun getSelectedTab(state: MutableState<BottomNavItem>): BottomNavItem =
    readSelectedTab(state)

private fun setSelectedTab(state: MutableState<BottomNavItem>, item: BottomNavItem) =
    writeSelectedTab(state, item)

private fun navigateToTab(navController: NavHostController, item: BottomNavItem) =
    performTabNavigation(navController, item)

/**
 * While there is no back stack entry yet, the destination is null and the stored tab is kept.
 * Otherwise the destination decides; for example, a NavHelp destination gives Help.
 */
private fun computeCurrentTab(
    destination: androidx.navigation.NavDestination?,
    fallback: MutableState<BottomNavItem>,
): BottomNavItem =
    destination?.hierarchy?.let { tabFromHierarchy(it) } ?: getSelectedTab(fallback)

private fun tabFromHierarchy(hierarchy: Sequence<androidx.navigation.NavDestination>): BottomNavItem =
    findTabInHierarchy(hierarchy)

/**
 * remember(item) recomputes the text only when the tab changes. The when is exhaustive over the
 * four tabs, so adding a tab without a title fails to compile.
 */
@Composable
private fun getTitle(item: BottomNavItem): String = remember(item) {
    when (item) {
        BottomNavItem.Store -> "Store"
        // Only this title comes from the localization object; the other three are fixed English
        // strings.
        BottomNavItem.MyEsims -> Babel2.INSTANCE.getMyEsimsNavTitle()
        BottomNavItem.Help -> "Help"
        BottomNavItem.Profile -> "Profile"
    }
}

/**
 * Every branch applies the same options through navigateWithPopUp; only the route object differs.
 */
private fun performTabNavigation(navController: NavHostController, item: BottomNavItem) {
    when (item) {
        BottomNavItem.Store -> navController.navigate(NavStore) {
            navigateWithPopUp(navController, this)
        }

        BottomNavItem.MyEsims -> navController.navigate(NavMySims) {
            navigateWithPopUp(navController, this)
        }

        BottomNavItem.Help -> navController.navigate(NavHelp) {
            navigateWithPopUp(navController, this)
        }

        BottomNavItem.Profile -> navController.navigate(NavProfile) {
            navigateWithPopUp(navController, this)
        }
    }
}

private fun navigateWithPopUp(
    navController: NavHostController,
    options: NavOptionsBuilder
) {
    // Clears the back stack down to, but not including, the graph's start destination, saving the
    // popped entries' state, before the tab route is pushed.
    options.popUpTo(navController.graph.findStartDestination().id) {
        popUpToStart()
    }
    // Tapping the tab that is already shown does not push a second copy of its route.
    options.launchSingleTop = true
    // Brings back the back stack saved for the target tab when it was popped earlier. For example,
    // leaving MyEsims for Help and then returning to MyEsims restores the screens opened inside
    // MyEsims.
    options.restoreState = true
}

private fun PopUpToBuilder.popUpToStart() {
    // Marks the popped entries for saving, so that restoreState can rebuild them on a later switch
    // to the same tab.
    this.saveState = true
}

// Only the first destination of the hierarchy decides the tab
private fun findTabInHierarchy(hierarchy: Sequence<NavDestination>): BottomNavItem {
    // tabForDestination never returns null and map is lazy, so only the first element, the current
    // destination itself, is ever mapped; its parent graphs are never checked.
    val firstMatch = hierarchy
        .map { tabForDestination(it) }
        .firstOrNull()

    // An empty hierarchy falls back to Store.
    return firstMatch ?: BottomNavItem.Store
}

/**
 * The checks run in a fixed order and return on the first route match; a destination with none of
 * the four routes maps to Store.
 */
private fun tabForDestination(hierarchy: NavDestination): BottomNavItem {
    if (hierarchy.hasRoute(NavStore::class))
        return BottomNavItem.Store

    if (hierarchy.hasRoute(NavMySims::class))
        return BottomNavItem.MyEsims

    if (hierarchy.hasRoute(NavHelp::class))
        return BottomNavItem.Help

    if (hierarchy.hasRoute(NavProfile::class))
        return BottomNavItem.Profile

    return BottomNavItem.Store
}
