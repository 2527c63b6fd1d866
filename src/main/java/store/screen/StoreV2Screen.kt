/*
 * Builds the store screen by wiring a store view model and a search view model into a stateless
 * content composable. A remembered tab index picks the category to load, the list of operators
 * shown, and the eSIM type code passed when a product is opened. Search text changes go through
 * one cancellable job that waits before sending either a search or a clean intent, and the search
 * UI state is mapped into the search panel's state. Clicking a search result records it as
 * recently visited, reports the click, and then opens the product page with a type code taken from
 * the item's source.
 */
package store.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.calralia.common.io.model.EsimType
import com.calralia.evrerel.contract.nav.destination.NavProductPath
import com.calralia.sdk.model.CoverageScope
import app.extensions.isSearchableToken
import app.resources.DrawableIds
import app.cache.RefreshPolicy
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import app.sdk.mapper.toPackageModel
import app.sdk.mapper.toPackageSummary
import app.sdk.mapper.toSearchType
import trek.components.ItemSource
import trek.components.TrekSearchItem
import trek.components.TrekSearchState
import app.store.SearchViewModel
import app.store.SearchViewModel.SearchIntent
import app.store.StoreViewModel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun StoreV2Screen(
    paddingTop: Dp,
    paddingBottom: Dp,
    modifier: Modifier = Modifier,
    storeViewModel: StoreViewModel = hiltViewModel(),
    searchViewModel: SearchViewModel = hiltViewModel(),
) {
    // This scope is tied to the composition, so a pending debounce job is cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()

    // Pending debounced search, cancelled whenever the query changes
    var searchJob by remember { mutableStateOf<Job?>(null) }

    // Starts on tab 0 (Popular). Because it uses remember rather than rememberSaveable, the
    // selection is kept across recomposition but not across a configuration change.
    var currentTabPageIndex by remember { mutableIntStateOf(0) }

    val tabItems by storeViewModel.uiState.collectAsState()

    // Reading .value here subscribes this composable to the flow, so each new search state
    // triggers a recomposition.
    val searchUiState = searchViewModel.uiState.collectAsState().value

    // Neither list is remembered, so both are rebuilt on every recomposition even though their
    // content never changes.
    val collectionItems = buildCategories()
    val currentCategoryItems = buildPromotions()

    // The store state must hold an entry at every selectable tab index (0 to 3). Otherwise this
    // lookup has nothing to return for the chosen tab.
    val currentTabItems = tabItems[currentTabPageIndex].toImmutableList()

    val navigator: AppNavigator = LocalAppNavigator.currentOrThrow

    /**
     * Fetch the initial data
     */
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition and calls loadCategory with its default
        // arguments. The tab effect below also fires on first composition with index 0, so both
        // loads start together.
        storeViewModel.loadCategory()
    }

    /**
     * Every time user change tab fetch it
     */
    LaunchedEffect(currentTabPageIndex) {
        // Keyed on the tab index, so the effect restarts on every tab change, loads that tab's
        // category and refreshes the recent searches.
        storeViewModel.loadCategory(indexToCategory(currentTabPageIndex))
        searchViewModel.dispatch(SearchIntent.FetchRecent)
    }

    StoreV2ScreenContent(
        navbarHeight = paddingBottom,
        paddingTop = paddingTop,
        modifier = modifier,
        categories = collectionItems,
        selectedTab = currentTabPageIndex,
        operators = currentTabItems,
        searchState = TrekSearchState(
            isLoading = searchUiState.isLoading,
            searchResults = searchUiState.results.map {
                it.toPackageSummary()
            }.toImmutableList(),
            alsoAvailable = searchUiState.countries.map {
                it.toPackageSummary()
            }.toImmutableList(),
            recentSearches = searchUiState.recent.map {
                it.toPackageModel()
            }.toImmutableList(),
        ),
        heroItems = currentCategoryItems,
        onOperatorClick = { slug: String, esimName: String ->
            navigator.navigateToProduct(
                slug = slug,
                esimName = esimName,
                esimType = indexToEsimTypeCode(currentTabPageIndex)
            )
        },
        onEmptyStoreAction = {
            storeViewModel.loadCategory(
                indexToCategory(currentTabPageIndex),
                fetch = RefreshPolicy.Force.INSTANCE
            )
        },
        onClearSearch = {
            searchViewModel.dispatch(SearchIntent.CleanSearch)
        },
        onSearchTextChanged = { query: String ->
            searchJob?.cancel()
            searchJob = scope.launch {
                // Debounce before searching
                delay(200L)
                // Each keystroke cancels the previous job, so only a query left unchanged for 200
                // ms is submitted. Typing "f", "fr", "fra" within 200 ms submits only "fra".
                submitSearch(query = query, searchViewModel = searchViewModel)
            }
        },
        onTabSelected = { index: Int ->
            currentTabPageIndex = index
        },
        onResultClicked = { trekSearchItem, itemType ->
            onSearchResultClick(navigator, searchViewModel, trekSearchItem, itemType)
        },
    )
}

/**
 * Tabs 0 and 3 map to the LOCAL code, and tabs 1 and 2 map to the REGIONAL code. Any other index
 * falls back to LOCAL.
 */
private fun indexToEsimTypeCode(index: Int): Int {
    return when (index) {
        0 -> EsimType.LOCAL.code
        1 -> EsimType.REGIONAL.code
        2 -> EsimType.REGIONAL.code
        3 -> EsimType.LOCAL.code
        else -> EsimType.LOCAL.code
    }
}

/**
 * The type code is passed on as the destination's simType. Both tab clicks and search-result
 * clicks reach the product page through this helper.
 */
private fun AppNavigator.navigateToProduct(slug: String, esimName: String, esimType: Int) {
    navigate(
        NavProductPath(
            slug = slug, esimName = esimName, simType = esimType
        )
    )
}

/**
 * Four entries made of two distinct promotions, each repeated once, and all of them use the same
 * image.
 */
private fun buildPromotions(): ImmutableList<HeroItem> =
    listOf(
        HeroItem(
            title = "Get a free eSIM. Seriously.",
            description = "First time using Tripnova? Your first eSIM is on us \u2014 " +
                    "try our Free Welcome eSIM to get connected in select locations.",
            image = DrawableIds.promoImage,
            buttonTitle = "Get your free eSIM"
        ),
        HeroItem(
            title = "Explore new destinations",
            description = "Find eSIMs for over 200+ countries around the world.",
            image = DrawableIds.promoImage,
            buttonTitle = "Explore destinations"
        ),
        HeroItem(
            title = "Get a free eSIM. Seriously.",
            description = "First time using Tripnova? Your first eSIM is on us \u2014 " +
                    "try our Free Welcome eSIM to get connected in select locations.",
            image = DrawableIds.promoImage,
            buttonTitle = "Get your free eSIM"
        ),
        HeroItem(
            title = "Explore new destinations",
            description = "Find eSIMs for over 200+ countries around the world.",
            image = DrawableIds.promoImage,
            buttonTitle = "Explore destinations"
        ),
    ).toImmutableList()

/**
 * Index order here is 0 Popular, 1 Global, 2 Regional, 3 Local. It must stay in step with
 * indexToCategory and indexToEsimTypeCode, because the selected tab index is used by all three.
 */
private fun buildCategories(): ImmutableList<CategoryInfo> =
    listOf(
        CategoryInfo(
            tabTitle = "Popular",
            title = "Popular eSIMs",
            description = "Explore our best-selling eSIMs for staying connected around the globe."
        ),
        CategoryInfo(
            tabTitle = "Global",
            title = "Global eSIMs",
            description = "Explore our best-selling eSIMs for staying connected around the globe."
        ),
        CategoryInfo(
            tabTitle = "Regional",
            title = "Regional eSIMs",
            description = "Explore our best-selling eSIMs for staying connected around the globe."
        ),
        CategoryInfo(
            tabTitle = "Local",
            title = "Local eSIMs",
            description = "Find eSIMs for over 200+ countries around the world."
        ),
    ).toImmutableList()

/**
 * Any index outside 0 to 3 falls back to Popular.
 */
private fun indexToCategory(index: Int): StoreViewModel.Category {
    return when (index) {
        0 -> StoreViewModel.Category.Popular
        1 -> StoreViewModel.Category.Global
        2 -> StoreViewModel.Category.Regional
        3 -> StoreViewModel.Category.Local
        else -> StoreViewModel.Category.Popular
    }
}


/**
 * Runs in a fixed order: the two intents are dispatched first, then the navigation. The reported
 * click carries the item's own simType, while the navigation recomputes the type from the item
 * source.
 */
private fun onSearchResultClick(
    navigator: AppNavigator,
    searchViewModel: SearchViewModel,
    trekSearchItem: TrekSearchItem,
    itemType: ItemSource,
) {
    /**
     * Add to recent
     */
    searchViewModel.dispatch(
        SearchIntent.AddToRecentlyVisited(
            id = trekSearchItem.id,
            type = itemType.toSearchType()
        )
    )

    /**
     * Report the click
     */
    searchViewModel.dispatch(
        SearchIntent.SearchItemClicked(
            searchTerm = trekSearchItem.slug,
            esimType = trekSearchItem.simType,
            itemType = itemType
        )
    )

    // This when has no else branch, so the expression compiles only while COUNTRY and REGION cover
    // every value of CoverageScope. A COUNTRY item opens with the LOCAL code, and a REGION item
    // opens with the REGIONAL code.
    val esimType = when (itemType.toSearchType()) {
        CoverageScope.COUNTRY -> EsimType.LOCAL.code
        CoverageScope.REGION -> EsimType.REGIONAL.code
    }

    navigator.navigateToProduct(
        slug = trekSearchItem.slug,
        esimName = trekSearchItem.title,
        esimType = esimType
    )
}

private fun submitSearch(
    query: String,
    searchViewModel: SearchViewModel,
) {
    // A query that fails isSearchableToken sends CleanSearch instead of a search, so results from
    // an earlier query do not remain on screen.
    if (query.isSearchableToken()) {
        searchViewModel.dispatch(SearchIntent.Search(query))
    } else {
        searchViewModel.dispatch(SearchIntent.CleanSearch)
    }
}
