/*
 * Four requests the view model handles (load, change to one LanguageItem, search by a query, clear
 * the search), closed by sealing so a when needs no else.
 */
package com.calralia.language.viewmodel

/** What the language screen asks of [LanguageV2ViewModel]. */
internal sealed interface LanguageIntent {
    data object LoadLanguages : LanguageIntent
    data class ChangeLanguage(val language: LanguageV2ViewModel.LanguageItem) : LanguageIntent
    data class SearchQuery(val query: String) : LanguageIntent
    data object ClearSearch : LanguageIntent
}
