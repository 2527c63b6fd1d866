/*
 * Builds a collapsible search panel in Compose: TrekSearch keeps the typed text and a SearchState
 * locally, and the panel shows only a title until the bar is clicked. Clicking the bar, clearing
 * non-empty text, or receiving a new TrekSearchState from the caller runs resolveSearchState,
 * which decides whether results, a no-result message or recent searches are listed. SearchBar
 * draws the icon or spinner, the title or input field, and the clear button. RenderStateSection
 * maps the chosen state to one section composable, and each section forwards clicks with the
 * ItemSource of the list the item came from. Typed text flows outward only through callbacks,
 * while results come back in through the state parameter.
 */
package trek.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.icons.IconGroup
import app.icons.Search
import app.icons.XMark
import app.theme.borders.LocalBorders
import app.theme.colors.LocalAppColors
import app.theme.colors.TransparentColor
import app.theme.elevation.LocalElevations
import app.theme.radius.LocalRadius
import androidx.compose.ui.platform.testTag
import kotlinx.collections.immutable.ImmutableList
import theme.spacing.LocalSpacing
import com.calralia.trek.type.localTypography

/**
 * Emits nothing in Default, so the collapsed panel shows only the search bar; every other state
 * renders exactly one section and passes it only the lists that section uses.
 */
@Composable
private fun RenderStateSection(
    searchState: SearchState,
    searchResults: ImmutableList<TrekSearchItem>,
    alsoAvailable: ImmutableList<TrekSearchItem>,
    recentSearches: ImmutableList<TrekSearchItem>,
    onItemClicked: (TrekSearchItem, ItemSource) -> Unit
) = when (searchState) {
    SearchState.Default -> Unit
    SearchState.NoResult -> NoResultSection(alsoAvailable, onItemClicked)
    SearchState.GotResult -> SuggestionSection(searchResults, alsoAvailable, onItemClicked)
    SearchState.RecentSearch -> RecentSearchSection(recentSearches, onItemClicked)
}

/**
 * Row holding the icon and either a static title (in Default) or an editable field; the row's
 * clickable calls onInvoke in every state, not only while collapsed.
 */
@Composable
private fun SearchBar(
    searchTitle: String,
    searchText: String,
    onSearchTextChanged: (String) -> Unit,
    onClearClicked: () -> Unit,
    showClear: Boolean,
    isLoading: Boolean,
    searchState: SearchState,
    modifier: Modifier = Modifier,
    onInvoke: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .animateContentSize()
            .clickable { onInvoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        SearchIcon(
            isLoading = isLoading
        )
        if(searchState==SearchState.Default) {
            Text(
                text = searchTitle,
                modifier = Modifier
                    .testTag("search_text-empty")
                    .padding(LocalSpacing.current.componentS)
                    .fillMaxWidth(),
                color = LocalAppColors.current.textSecondary,
                style = localTypography.current.textStyle
            )
        }else{
            // weight(1f) lets the field take the width left beside the icon and clear button; the
            // transparent container and indicator colours let the panel's own surface show
            // through.
            TextField(
                value = searchText,
                onValueChange = onSearchTextChanged,
                modifier = Modifier
                    .testTag("search_text-input")
                    .weight(1f),
                textStyle = localTypography.current.textStyle,
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = TransparentColor,
                    unfocusedContainerColor = TransparentColor,
                    focusedIndicatorColor = TransparentColor,
                    unfocusedIndicatorColor = TransparentColor
                )
            )
            // showClear comes from TrekSearch as searchState != Default, which always holds inside
            // this branch, so the clear button appears whenever the field does.
            if (showClear) {
                TrekIcon(
                    icon = IconGroup.XMark,
                    modifier = Modifier
                        .testTag("search_clean-button")
                        .padding(end = LocalSpacing.current.componentS),
                    onClick = onClearClicked
                )
            }
        }
    }
}

/**
 * Shows a 24 dp spinner instead of the search icon while isLoading is true; both use the same
 * start padding.
 */
@Composable
fun SearchIcon(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    if (isLoading) {
        CircularProgressIndicator(
            modifier = modifier
                .testTag("search_loading")
                .padding(start = LocalSpacing.current.componentS)
                .size(24.dp),
            color = LocalAppColors.current.border,
            strokeWidth = 2.dp
        )
    } else {
        TrekIcon(
            icon = IconGroup.Search,
            modifier = modifier
                .testTag("search_icon")
                .padding(start = LocalSpacing.current.componentS)
        )
    }
}

/**
 * Full-width label; the caller's modifier is applied before the padding, so a background passed in
 * also fills the padded area.
 */
@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = LocalSpacing.current.componentM,
                top = LocalSpacing.current.componentXS,
                end = LocalSpacing.current.componentM,
                bottom = LocalSpacing.current.componentXS
            ),
        style = localTypography.current.textStyle
    )
}

/**
 * Emits its items straight into the caller's layout with no container of its own, and the modifier
 * styles only the also-available header. Search results report ItemSource.SearchResult and the
 * extra list reports ItemSource.AlsoAvailable.
 */
@Composable
fun SuggestionSection(
    searchResults: ImmutableList<TrekSearchItem>,
    alsoAvailable: ImmutableList<TrekSearchItem>,
    onItemClicked: (TrekSearchItem, ItemSource) -> Unit,
    modifier: Modifier = Modifier
) {
    searchResults.forEach { item ->
        TrekSearchItem(
            title = item.title,
            imageUrl = item.imageUrl,
            showImage = item.isFlagImageRequired,
            onClick = { onItemClicked(item, ItemSource.SearchResult) }
        )
    }
    // The header is drawn only when there are items to list under it.
    if (alsoAvailable.isNotEmpty()) {
        SectionHeader(
            "Also available in ..",
            modifier.background(LocalAppColors.current.surfaceSecondary)
        )
        alsoAvailable.forEach { item ->
            TrekSearchItem(
                title = item.title,
                imageUrl = item.imageUrl,
                showImage = item.isFlagImageRequired,
                onClick = { onItemClicked(item, ItemSource.AlsoAvailable) }
            )
        }
    }
}
/**
 * Owns the typed text and expansion state, while state supplies results and the loading flag from
 * the caller; the panel starts collapsed in Default and opens on the first click of the bar.
 */
@Composable
fun TrekSearch(
    searchTitle: String,
    modifier: Modifier = Modifier,
    state: TrekSearchState = TrekSearchState(),
    onSearchTextChanged: (String) -> Unit = {},
    onItemClicked: (TrekSearchItem, ItemSource) -> Unit = { _, _ -> },
    onClearClicked: () -> Unit = {},
    onToggle: (Boolean) -> Unit = {}
) {
    // Both values survive recomposition through remember but are not saved across configuration
    // changes; the caller sees the text only through onSearchTextChanged.
    var searchText by remember { mutableStateOf("") }
    var searchState by remember { mutableStateOf(SearchState.Default) }


    // Restarts whenever the caller passes a state that is not equal to the previous one. Typing
    // alone never re-resolves, so new results show up only when a later state arrives with
    // isLoading false; while collapsed, the panel stays collapsed.
    LaunchedEffect(state) {
        if (searchState != SearchState.Default && !state.isLoading) {
            searchState = resolveSearchState(searchText, state)
        }
    }

    Column(
        modifier = modifier
            .shadow(
                elevation = LocalElevations.current.small,
                shape = RoundedCornerShape(LocalRadius.current.medium)
            )
            .clip(RoundedCornerShape(LocalRadius.current.medium))
            .background(LocalAppColors.current.surface)
            .border(
                LocalBorders.current.thin,
                LocalAppColors.current.border,
                RoundedCornerShape(LocalRadius.current.medium)
            )
    ) {
        SearchBar(
            searchTitle = searchTitle,
            searchText = searchText,
            onSearchTextChanged = {
                searchText = it
                onSearchTextChanged(it)
            },
            onClearClicked = {
                if (searchText.isNotEmpty()) {
                    // Re-resolves with empty text, so the panel switches to recent searches if
                    // there are any and to NoResult otherwise. state is the value captured in the
                    // last composition, before the caller reacts to onClearClicked.
                    searchText = ""
                    onClearClicked()
                    searchState = resolveSearchState(searchText, state)
                } else {
                    // A clear on already empty text collapses the panel back to the title.
                    searchState = SearchState.Default
                }
            },
            showClear = searchState!=SearchState.Default,
            searchState = searchState,
            isLoading = state.isLoading,
            onInvoke = {
                searchState = resolveSearchState(searchText, state)
            }
        )

        // The divider separates the bar from the section and is drawn only while expanded.
        if (searchState != SearchState.Default) {
            HorizontalDivider(color = LocalAppColors.current.border)
        }

        // Sections
        RenderStateSection(
            searchState = searchState,
            searchResults = state.searchResults,
            alsoAvailable = state.alsoAvailable,
            recentSearches = state.recentSearches,
            onItemClicked = onItemClicked
        )

        // Runs on every composition of the column, so the caller receives the expanded flag again
        // even when it has not changed; it is true for any state other than Default.
        onToggle(searchState != SearchState.Default)
    }
}

/**
 * Checked in order, and the first match wins. Text "par" with empty searchResults and one
 * alsoAvailable item gives GotResult. Empty text with no recent searches falls to else and gives
 * NoResult even though nothing was typed, so NoResultSection then lists alsoAvailable if it has
 * items.
 */
private fun resolveSearchState(searchText: String, state: TrekSearchState): SearchState = when {
    searchText.isNotEmpty() &&
            (state.searchResults.isNotEmpty() || state.alsoAvailable.isNotEmpty()) ->
        SearchState.GotResult

    searchText.isNotEmpty() &&
            state.searchResults.isEmpty() &&
            state.alsoAvailable.isEmpty() ->
        SearchState.NoResult

    searchText.isEmpty() && state.recentSearches.isNotEmpty() ->
        SearchState.RecentSearch

    else -> SearchState.NoResult
}

/**
 * Always shows the "No result" header; the also-available list follows only when it is non-empty,
 * as can happen in the empty-text case of resolveSearchState.
 */
@Composable
fun NoResultSection(
    alsoAvailable: ImmutableList<TrekSearchItem>,
    onItemClicked: (TrekSearchItem, ItemSource) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        SectionHeader("No result", Modifier.testTag("search_no-results"))
        if (alsoAvailable.isNotEmpty()) {
            SectionHeader(
                "Also available in ..",
                Modifier.background(LocalAppColors.current.surfaceSecondary)
            ) // uses the same SectionHeader composable
            alsoAvailable.forEach { item ->
                TrekSearchItem(
                    title = item.title,
                    imageUrl = item.imageUrl,
                    showImage = item.isFlagImageRequired,
                    onClick = { onItemClicked(item, ItemSource.AlsoAvailable) }
                )
            }
        }
    }
}

/**
 * Emits into the caller's layout with no container, the modifier styles only the header, and
 * clicks report ItemSource.RecentSearch.
 */
@Composable
fun RecentSearchSection(
    recentSearches: ImmutableList<TrekSearchItem>,
    onItemClicked: (TrekSearchItem, ItemSource) -> Unit,
    modifier: Modifier = Modifier
) {
    SectionHeader(
        "Recent Search",
        modifier.background(LocalAppColors.current.surfaceSecondary)
    )
    recentSearches.forEach { item ->
        TrekSearchItem(
            title = item.title,
            imageUrl = item.imageUrl,
            showImage = item.isFlagImageRequired,
            onClick = { onItemClicked(item, ItemSource.RecentSearch) }
        )
    }
}
