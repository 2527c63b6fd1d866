/*
 * Holds immutable screen state whose defaults describe an idle, empty, non-searching screen.
 * toLanguageItems turns this state into an immutable list of search items for display. The
 * loading, updating and restart flags do not change that list.
 */
package com.calralia.language.viewmodel

import app.fetch.flow.FetchState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import trek.components.TrekSearchItem

internal data class LanguageState(
    val languages: FetchState<List<LanguageV2ViewModel.LanguageItem>> = FetchState.Idle,
    val filteredLanguages: List<LanguageV2ViewModel.LanguageItem> = emptyList(),
    val searchQuery: String = "",
    val isLoading: Boolean = false,
    val isLanguageUpdating: Boolean = false,
    val shouldRestartApp: Boolean = false,
) {
    // An active search shows the filtered list; otherwise the loaded languages, if any.
    fun toLanguageItems(): ImmutableList<TrekSearchItem> = when {
        // Any non-empty query shows filteredLanguages, even when that list is empty. A search with
        // no matches therefore shows nothing instead of falling back to all languages.
        searchQuery.isNotEmpty() -> filteredLanguages.map { it.toModel() }.toImmutableList()
        else -> when (languages) {
            is FetchState.Content -> languages.value.map { it.toModel() }.toImmutableList()
            is FetchState.Error -> persistentListOf()
            // Both Error and Idle give an empty list, so this list alone cannot tell a failure
            // from not having loaded yet.
            FetchState.Idle -> persistentListOf()
        }
    }
}
