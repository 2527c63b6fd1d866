/*
 * Compose screen for picking the app language, driven by LanguageV2ViewModel through
 * LanguageIntent calls. LanguageScreen reads the view model's state, asks it to load languages,
 * and restarts the app whenever the view model emits on sharedEvents. LanguageScreenContent keeps
 * two pieces of local UI state: whether search is active, and the language waiting for
 * confirmation. Tapping a language, either in the list or in the search results, only stores it as
 * pending. The ChangeLanguage intent is sent only when the dialog's confirm action runs, and the
 * pending value is cleared on both confirm and dismiss.
 */
package language

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.fetch.flow.FetchState
import app.localization.Babel2
import app.localization.getCancelLabel
import app.localization.getChangeLabel
import app.localization.getLanguageChangeSubtitle
import app.localization.getLanguageChangeTitle
import app.localization.getLanguageSearchPlaceholder
import app.localization.getProfileLanguagesLabel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.theme.colors.LocalAppColors
import app.util.GradientUtils
import kotlinx.collections.immutable.persistentListOf
import com.calralia.language.viewmodel.LanguageIntent
import com.calralia.language.viewmodel.LanguageState
import com.calralia.language.viewmodel.LanguageV2ViewModel
import com.calralia.language.viewmodel.LanguageV2ViewModel.LanguageItem
import com.calralia.trek.components.topbar.TrekTopNavigationBar
import language2.LanguageListItem
import theme.spacing.LocalSpacing
import trek.components.DividerOrientation
import trek.components.ItemSource
import trek.components.ProgressBox
import trek.components.SearchOverlay
import trek.components.SpacingSize
import trek.components.TextAction
import trek.components.TrekDialog
import trek.components.TrekDivider
import trek.components.TrekSearchItem
import trek.components.TrekSearchState
import trek.components.TrekSearch

@Composable
internal fun LanguageScreen(
    modifier: Modifier = Modifier,
    model: LanguageV2ViewModel = hiltViewModel(),
) {
    // collectAsState turns the flow into Compose state, so each new LanguageState emission
    // recomposes the screen with the latest value.
    val state = getUiState(model.stateFlow.collectAsState())
    // The application context is captured instead of the activity context, so the restart call
    // gets a context that outlives this screen.
    val context = LocalContext.current.applicationContext
    val navigator = LocalAppNavigator.current

    // The Unit key makes the load intent run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.handleIntent(LanguageIntent.LoadLanguages) }
    // Keyed on the model, so collection restarts only if a different view model instance is passed
    // in. The event payload is ignored, and every emission triggers an app restart.
    LaunchedEffect(model) {
        model.sharedEvents.collect {
            GradientUtils.restartApp(context)
        }
    }

    LanguageScreenContent(
        navigateBack = { handleBack(navigator) },
        state = state,
        onLanguageSelected = { selectLanguage(model, it) },
        onSearchQueryChanged = { changeSearchQuery(model, it) },
        onClearSearch = { clearSearchQuery(model) },
        modifier = modifier,
    )
}

private fun getUiState(state: State<LanguageState>): LanguageState {
    return state.value
}

/**
 * The composition local may supply no navigator. In that case back does nothing.
 */
private fun handleBack(navigator: AppNavigator?) {
    navigator?.navigateUp()
}

private fun selectLanguage(
    model: LanguageV2ViewModel,
    language: LanguageItem,
) {
    // Reached only from the confirmation dialog's confirm action, never directly from a tap.
    model.handleIntent(LanguageIntent.ChangeLanguage(language))
}

private fun changeSearchQuery(
    model: LanguageV2ViewModel,
    query: String,
) {
    model.handleIntent(LanguageIntent.SearchQuery(query))
}

private fun clearSearchQuery(model: LanguageV2ViewModel) {
    model.handleIntent(LanguageIntent.ClearSearch)
}

@Composable
internal fun LanguageScreenContent(
    navigateBack: () -> Unit,
    state: LanguageState,
    onLanguageSelected: (LanguageItem) -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    onClearSearch: () -> Unit,
) {
    // Plain remember, so both values reset when this composable leaves composition. The pending
    // language starts as null, which means no dialog is shown.
    val isSearchActive = remember { mutableStateOf(false) }
    val selectedLanguage = remember { mutableStateOf<LanguageItem?>(null) }
    // The spinner covers both the initial load and an in-progress language change, so the list is
    // covered while the change is applied.
    val isLoading = state.isLoading || state.isLanguageUpdating
    ProgressBox(
        modifier = modifier.fillMaxSize(),
        isLoading = isLoading,
        alignment = Alignment.Center,
    ) {
        Scaffold(
            topBar = {
                TrekTopNavigationBar(
                    title = Babel2.INSTANCE.getProfileLanguagesLabel(),
                    showBack = true,
                    onBackClick = navigateBack,
                )
            },
        ) { paddings ->
            LanguageBody(
                paddings = paddings,
                state = state,
                onLanguageSelected = { selectIfAvailable(selectedLanguage, it) },
                onSearchQueryChanged = onSearchQueryChanged,
                onClearSearch = onClearSearch,
                isSearchActive = isSearchActive,
                modifier = Modifier.background(LocalAppColors.current.background),
            )
        }
    }

    // The dialog appears whenever a language is pending. On confirm the language is forwarded
    // first and then cleared, so the intent still receives the chosen item.
    getSelectedLanguage(selectedLanguage)?.let { language ->
        LanguageChangeConfirmationDialog(
            language = language,
            onConfirm = {
                onLanguageSelected(language)
                setSelectedLanguage(selectedLanguage, null)
            },
            onDismiss = { setSelectedLanguage(selectedLanguage, null) },
        )
    }
}

@Composable
internal fun LanguageBody(
    paddings: PaddingValues,
    state: LanguageState,
    onLanguageSelected: (LanguageItem) -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onClearSearch: () -> Unit,
    isSearchActive: MutableState<Boolean>,
    modifier: Modifier = Modifier
) {
    // The search bar sits above the list, and both are inset by the scaffold's paddings so they
    // stay below the top bar.
    Column(
        modifier = modifier.padding(paddings),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SearchSection(
            state = state,
            onSearchQueryChanged = onSearchQueryChanged,
            onClearSearch = onClearSearch,
            onLanguageSelected = onLanguageSelected,
            isSearchActive = isSearchActive,
        )
        LanguageListSection(
            state = state,
            onLanguageSelected = onLanguageSelected,
        )
    }
}

private fun selectIfAvailable(
    selected: MutableState<LanguageItem?>,
    language: LanguageItem,
) {
    // Tapping the language already marked as selected is ignored, so no dialog is offered for the
    // current language.
    if (!language.isSelected) {
        setSelectedLanguage(selected, language)
    }
}

private fun getSelectedLanguage(selected: MutableState<LanguageItem?>): LanguageItem? {
    return selected.value
}

private fun setSelectedLanguage(
    selected: MutableState<LanguageItem?>,
    language: LanguageItem?,
) {
    selected.value = language
}

@Composable
private fun LanguageChangeConfirmationDialog(
    language: LanguageItem,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val title = Babel2.INSTANCE.getLanguageChangeTitle()
    // The subtitle is built from the language's native name, the same field the search results use
    // as their title.
    val message = Babel2.INSTANCE.getLanguageChangeSubtitle(language.nativeName)
    val confirmAction = TextAction(
        text = Babel2.INSTANCE.getChangeLabel(),
        onClick = onConfirm,
    )
    val cancelAction = TextAction(
        text = Babel2.INSTANCE.getCancelLabel(),
        onClick = onDismiss,
    )
    // onDismissRequest shares the cancel handler, so closing the dialog without a button also
    // clears the pending language.
    TrekDialog(
        title = title,
        body = message,
        okButton = confirmAction,
        dismissButton = cancelAction,
        onDismissRequest = onDismiss,
    )
}

@Composable
private fun LanguageListSection(
    state: LanguageState,
    onLanguageSelected: (LanguageItem) -> Unit,
) {
    // A list is drawn only for Content. Idle and Error render nothing here, and loading feedback
    // comes from the surrounding ProgressBox.
    when (val langs = state.languages) {
        is FetchState.Content -> {
            // Use filtered languages if searching, otherwise use all languages
            val languagesToShow = if (state.searchQuery.isNotEmpty()) {
                // Any non-empty query uses the filtered list, even when that list is empty. For
                // example, a query with no matches shows an empty list rather than every language.
                state.filteredLanguages
            } else {
                langs.value
            }

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = LocalSpacing.current.componentM,
                    ),
            ) {
                items(
                    items = languagesToShow,
                ) { language ->
                    LanguageListItem(
                        language = language,
                        onLanguageSelected = onLanguageSelected,
                    )
                    // A divider follows each item, including the last one.
                    TrekDivider(
                        SpacingSize.ExtraSmall,
                        orientation = DividerOrientation.Horizontal,
                    )
                }
            }
        }

        FetchState.Idle, is FetchState.Error -> {
            // Nothing is shown for these states
        }
    }
}

@Composable
private fun SearchSection(
    state: LanguageState,
    onSearchQueryChanged: (String) -> Unit,
    onClearSearch: () -> Unit,
    onLanguageSelected: (LanguageItem) -> Unit,
    isSearchActive: MutableState<Boolean>,
) {
    Box(contentAlignment = Alignment.TopStart) {
        // Because the overlay is declared before the search bar inside the Box, it is drawn
        // beneath the bar and covers the area while search is active.
        if (isSearchActive.value) {
            SearchOverlay(modifier = Modifier.fillMaxSize())
        }
        TrekSearchBar(
            state =
                TrekSearchState(
                    isLoading = state.isLoading || state.isLanguageUpdating,
                    searchResults =
                        if (state.searchQuery.isNotEmpty()) {
                            // Results are supplied only for a non-empty query. An empty query
                            // passes an empty persistent list, so the search dropdown lists
                            // nothing.
                            state.toLanguageItems()
                        } else {
                            persistentListOf()
                        },
                ),
            onSearchQueryChanged = onSearchQueryChanged,
            onClearSearch = onClearSearch,
            onItemSelected = { searchItem, _ ->
                val items = state.languages
                if (items is FetchState.Content) {
                    // A search result is mapped back to a LanguageItem by matching its title
                    // against nativeName, and the first match wins. If nothing matches, or the
                    // languages are not loaded as Content, the click is ignored. Otherwise the
                    // item goes through selectIfAvailable, which opens the same confirmation
                    // dialog as a list tap. The item source argument is not used.
                    items.value
                        .find { it.nativeName == searchItem.title }
                        ?.let(onLanguageSelected)
                }
            },
            onSearchActiveChanged = {
                setSearchActive(isSearchActive, it)
            },
        )
    }
}

/**
 * Called from the search component's toggle callback, and this flag alone decides whether the
 * overlay is drawn.
 */
private fun setSearchActive(
    isSearchActive: MutableState<Boolean>,
    active: Boolean,
) {
    isSearchActive.value = active
}

@Composable
private fun TrekSearchBar(
    state: TrekSearchState,
    onSearchQueryChanged: (String) -> Unit,
    onClearSearch: () -> Unit,
    onItemSelected: (item: TrekSearchItem, source: ItemSource) -> Unit,
    onSearchActiveChanged: (Boolean) -> Unit,
) {
    // Medium spacing is applied on the start, top and end, with only extra-small spacing below,
    // which keeps the bar close to the list beneath it.
    TrekSearch(
        searchTitle = Babel2.INSTANCE.getLanguageSearchPlaceholder(),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalSpacing.current.componentM,
                    top = LocalSpacing.current.componentM,
                    end = LocalSpacing.current.componentM,
                    bottom = LocalSpacing.current.componentXS,
                ),
        state = state,
        onSearchTextChanged = onSearchQueryChanged,
        onItemClicked = onItemSelected,
        onClearClicked = onClearSearch,
        onToggle = onSearchActiveChanged,
    )
}
