/*
 * A sealed set of update messages, each carrying values that match fields of LanguageState.
 * Because the interface is sealed, a when over these messages can be exhaustive.
 * SetSearchAndFilter carries a filtered list that was computed before the message was built.
 */
package com.calralia.language.viewmodel

import app.fetch.flow.FetchState

internal sealed interface LanguageAction {
    data class SetLanguages(
        val languages: FetchState<List<LanguageV2ViewModel.LanguageItem>>,
        val isLoading: Boolean,
    ) : LanguageAction

    data class SetSearchQuery(
        val query: String,
    ) : LanguageAction

    data class SetSearchAndFilter(
        val query: String,
        val filteredLanguages: List<LanguageV2ViewModel.LanguageItem>,
    ) : LanguageAction

    data class SetLanguageUpdating(
        val isUpdating: Boolean,
    ) : LanguageAction
}
