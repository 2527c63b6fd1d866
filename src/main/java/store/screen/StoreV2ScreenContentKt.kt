/*
 * Lays out a store screen in Compose. From top to bottom it shows a spacer, a search bar that
 * brings up a full-size overlay while it has focus, and then a lazy list. The list holds an
 * optional hero carousel, an optional category tab row, the selected category's header, operator
 * cards or an empty state, and bottom spacing. All data and callbacks come in as parameters, and
 * the only state held here is whether the search field has focus. StoreV2ScreenContent wires the
 * helpers together, and SectionContent adds its rows straight into the LazyColumn's scope instead
 * of drawing UI itself.
 */
package store.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.localization.Babel2
import app.localization.getSearchPlaceholder
import app.store.ui.EmptyStoreItems
import app.theme.colors.LocalAppColors

import com.calralia.trek.components.OperatorSimUI
import com.calralia.trek.type.AppTypography

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import theme.spacing.LocalSpacing

import trek.components.ItemSource
import trek.components.SearchOverlay
import trek.components.TrekHeroItemData
import trek.components.heroSection
import trek.components.TrekOperatorCard
import trek.components.TrekSearchItem
import trek.components.TrekSearchState
import trek.components.TrekTab
import trek.components.TrekSearch

import androidx.compose.ui.platform.testTag

/**
 * The same selectedTab feeds both the tab row and SectionContent, so the highlighted tab and the
 * shown header always match. The tab only moves when the caller updates selectedTab from
 * onTabSelected.
 */
@Composable
fun StoreV2ScreenContent(
    navbarHeight: Dp,
    paddingTop: Dp,
    onOperatorClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    categories: ImmutableList<CategoryInfo> = persistentListOf(),
    selectedTab: Int = 0,
    operators: ImmutableList<OperatorSimUI> = persistentListOf(),
    searchState: TrekSearchState = TrekSearchState(),
    heroItems: ImmutableList<HeroItem> = persistentListOf(),
    onEmptyStoreAction: () -> Unit = {},
    onClearSearch: () -> Unit = {},
    onSearchTextChanged: (String) -> Unit = {},
    onTabSelected: (Int) -> Unit = {},
    onHeroPageSelected: (Int) -> Unit = {},
    onResultClicked: (TrekSearchItem, ItemSource) -> Unit = { _, _ -> },
) {
    // This is remembered across recompositions and changes only through TrekSearch's onToggle
    // callback. It starts as false again whenever this composable re-enters composition.
    var searchFocused by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This gap of paddingTop sits above the search bar, so callers pass whatever top inset the
        // screen needs.
        Spacer(modifier = Modifier.height(paddingTop))
        // The overlay is declared before the search bar, so the bar is drawn on top of it and
        // stays usable while the overlay shows.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Shown behind the search bar while it has focus.
            if (searchFocused) {
                SearchOverlay(
                    modifier = Modifier.fillMaxSize(),
                )
            }

            TrekSearchBar(
                state = searchState,
                onSearchTextChanged = onSearchTextChanged,
                onClearClicked = onClearSearch,
                onResultClicked = onResultClicked,
                onFocusChanged = { searchFocused = it },
            )
        }

        // Rows appear in the order they are added below, each separated by the componentM spacing.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.componentM),
        ) {
            // With no hero items, no hero row is added and the list starts at the tab row or the
            // section content.
            if (heroItems.isNotEmpty()) {
                item { HeroSection(heroItems, onHeroPageSelected) }
            }

            // The tab row is added only when there are categories, since its indicator reads the
            // selected tab's position and an empty row has none.
            if (categories.isNotEmpty()) {
                item { TabSection(categories, selectedTab, onTabSelected) }
            }

            // This is called directly in the list scope, not inside an item, because it adds
            // several rows of its own.
            SectionContent(
                categories = categories,
                selectedTab = selectedTab,
                operators = operators,
                onEmptyStoreAction = onEmptyStoreAction,
                onOperatorClick = onOperatorClick,
            )

            // The last row is a spacer of navbarHeight, so the final card can scroll clear of the
            // navigation bar.
            item {
                Spacer(Modifier.height(navbarHeight))
            }
        }
    }
}

/**
 * Builds the tab titles from categories on each recomposition, and selectedTab indexes into that
 * list. Clicks are passed straight to onTabSelected.
 */
@Composable
private fun TabSection(categories: ImmutableList<CategoryInfo>, selectedTab: Int, onTabSelected: (Int) -> Unit) {
    TrekTab(
        tabTitles = categories.map { it.tabTitle }.toImmutableList(),
        selectedTab = selectedTab,
        onTabSelected = onTabSelected,
        modifier = Modifier.testTag("store-v2-screen-content_tab-section")
            .fillMaxWidth()
            .padding(start = LocalSpacing.current.componentM, end = LocalSpacing.current.componentM),
    )
}

/**
 * Hands the onFocusChanged callback to TrekSearch as onToggle, which is what turns the overlay on
 * and off. The placeholder text comes from Babel2 on every recomposition.
 */
@Composable
private fun TrekSearchBar(
    state: TrekSearchState,
    onSearchTextChanged: (String) -> Unit,
    onClearClicked: () -> Unit,
    onResultClicked: (TrekSearchItem, ItemSource) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
) {
    val placeholder = Babel2.INSTANCE.getSearchPlaceholder()
    TrekSearch(
        searchTitle = placeholder,
        modifier = Modifier.fillMaxWidth().padding(
            start = LocalSpacing.current.componentM,
            top = LocalSpacing.current.componentM,
            end = LocalSpacing.current.componentM,
            bottom = LocalSpacing.current.componentXS,
        ),
        state = state,
        onSearchTextChanged = onSearchTextChanged,
        onItemClicked = onResultClicked,
        onClearClicked = onClearClicked,
        onToggle = onFocusChanged,
    )
}

@Composable
private fun HeroSection(heroItems: ImmutableList<HeroItem>, onPageSelected: (Int) -> Unit) {
    heroSection(
        heroItems = heroItems.map {
            // painterResource can only run during composition, so the mapping to TrekHeroItemData
            // has to happen inside this composable and not in the caller.
            TrekHeroItemData(it.title, it.description, painterResource(it.image), it.buttonTitle)
        }.toImmutableList(),
        modifier = Modifier.testTag("store-v2-screen-content_hero-section")
            .fillMaxWidth()
            .padding(
            top = LocalSpacing.current.componentXL,
            bottom = LocalSpacing.current.componentXL,
        ),
        onHeroItemClick = onPageSelected,
    )
}

/**
 * This is not a composable; it only adds rows to the enclosing LazyColumn. For example, with three
 * categories, selectedTab 1 and two operators, it adds a header row, two card rows and a spacer
 * row, four in all. With no operators, the two card rows become one empty-state row.
 */
private fun LazyListScope.SectionContent(
    categories: ImmutableList<CategoryInfo>,
    selectedTab: Int,
    operators: ImmutableList<OperatorSimUI>,
    onEmptyStoreAction: () -> Unit,
    onOperatorClick: (String, String) -> Unit,
) {
    // When selectedTab is not a valid index into categories (for example while categories is still
    // empty), the header is left out and only the operators or empty state are shown.
    val currentTabInfo = categories.getOrNull(selectedTab)
    // The header and its small spacer share one item, so they scroll and recompose as a single
    // row.
    if (currentTabInfo != null) item {
        TitleHeader(
            title = currentTabInfo.title,
            subtitle = currentTabInfo.description,
            modifier = Modifier
                .testTag("store-v2-screen-content_title-header")
                .padding(start = LocalSpacing.current.componentM, end = LocalSpacing.current.componentM),
        )
        Spacer(Modifier.height(LocalSpacing.current.componentXXS))
    }

    // The empty state replaces the cards completely; it is never shown next to them.
    if (operators.isEmpty()) {
        item {
            EmptyStoreItems(
                modifier = Modifier
                    .testTag("store-v2-screen-content_empty-store")
                    .fillParentMaxWidth()
                    .padding(start = LocalSpacing.current.componentM, end = LocalSpacing.current.componentM),
                onRefresh = { onEmptyStoreAction() },
            )
        }
    } else {
        // No key is given, so rows are identified by their position and a reordered list reuses
        // rows by index.
        items(operators) { operator ->
            TrekOperatorCard(
                operatorSimUI = operator,
                modifier = Modifier.testTag("store-v2-screen-content_operator-card")
                    .padding(start = LocalSpacing.current.componentM, end = LocalSpacing.current.componentM),
                onClick = onOperatorClick,
            )
        }
    }

    // Closes the section with componentM space before the trailing navigation-bar spacer.
    item { Spacer(Modifier.height(LocalSpacing.current.componentM)) }
}

/**
 * The title is fixed at 44dp high whatever its text style, while the subtitle takes its natural
 * height below it.
 */
@Composable
internal fun TitleHeader(title: String, subtitle: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier.height(44.dp),
            color = LocalAppColors.current.textPrimary,
            style = AppTypography.current.title,
        )

        Text(
            text = subtitle,
            color = LocalAppColors.current.textSecondary,
            style = AppTypography.current.body,
        )
    }
}
