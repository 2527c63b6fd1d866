/*
 * Drives a language picker screen: each UI intent runs in its own coroutine, and every result is
 * reported as a LanguageAction that transform folds into LanguageState. Loading reads the
 * languages the sdk already holds and goes to the network only when that list is empty or reading
 * fails; fetched languages are saved, then published with the device-language entry first.
 * Changing language marks the state as updating, tracks the change, applies the new or reset
 * locale and then signals the screen through sharedEvents. Search works on the loaded list in
 * state, so a query typed before loading ends is kept and applied once the list arrives.
 */
package com.calralia.language.viewmodel

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import app.viewmodel.FlowViewModel
import app.sdk.delegate.SdkApi
import com.calralia.sdk.model.Language
import trek.components.TrekSearchItem
import app.calralia.data.GetDefaultCurrencyUseCase
import com.calralia.mobilytics.event.useraccount.LanguageChangeEvent
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.util.LocaleContextHelper
import app.localization.Babel2
import app.localization.getDeviceLanguageText
import dispatch.CardsDispatcher
import result.ApiError
import result.NotFoundError
import result.UnauthorizedError
import analytics.Mobilytics

internal class LanguageV2ViewModel(
    private val eventManager: EventTracker,
    private val mobilytics: Mobilytics,
    private val sdk: SdkApi,
    private val getDefaultCurrencyUseCase: GetDefaultCurrencyUseCase,
) : FlowViewModel<LanguageState, LanguageAction, Nothing>(
    initialState = LanguageState()
) {
    companion object

    /**
     * Each Unit marks the end of a language change attempt, whether it succeeded or failed. With
     * no replay or buffer, emit suspends until current collectors take the value, and a value
     * emitted with no collector is lost.
     */
    private val _events: MutableSharedFlow<Unit> = MutableSharedFlow()
    val sharedEvents: SharedFlow<Unit> = _events.asSharedFlow()

    private suspend fun loadLanguages() {
        // An Idle list with isLoading true is shown first. The stored locale is then read once, so
        // every item's selection is checked against the same value.
        emitRight(LanguageAction.SetLanguages(languages = FetchState.Idle, isLoading = true))

        val storedLocale = sdk.getUserLocale()?.locale

        when (val result = sdk.getLanguages()) {
            is FetchState.Content -> {
                // An empty list the sdk already holds is handled like a failed read, and a network
                // fetch follows.
                if (result.value.isNotEmpty()) {
                    publishLanguages(result.value, storedLocale)
                } else {
                    fetchAndShowLanguages(storedLocale)
                }
            }

            is FetchState.Error -> fetchAndShowLanguages(storedLocale)
            // Nothing more is emitted here, so isLoading stays true.
            FetchState.Idle -> Unit
        }
    }

    private fun trackLanguageChange(previousLocale: String, newLocale: String) {
        // Mobilytics gets the new locale and then the previous one, while the user property map
        // carries only the new locale.
        mobilytics.track(LanguageChangeEvent(LanguageChangeEvent.Params(newLocale, previousLocale)))
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.languageChanged, mapOf("key" to newLocale))
        )
    }

    private fun publishLanguages(languages: List<Language>, storedLocale: String?) {
        // Only the device's bare language code is compared, and only the first match is used. For
        // example, with device "de", languages [en, de, fr] and storedLocale "fr", the result is
        // [DeviceLanguage unselected, de, en, fr selected].
        val deviceLang = languages.find { it.locale == Locale.getDefault().language }
        // Entries are dropped by equality, so every entry equal to deviceLang is removed, and none
        // are removed when it is null.
        val remaining = languages.filterNot { it == deviceLang }

        buildList {
            add(
                LanguageItem.DeviceLanguage(
                    isSelected = storedLocale == null
                )
            )

            if (deviceLang != null) {
                add(
                    deviceLang.toLanguageItem(
                        isSelected = deviceLang.locale == storedLocale
                    )
                )
            }

            addAll(
                remaining.map {
                    it.toLanguageItem(
                        isSelected = it.locale == storedLocale
                    )
                }
            )
        }.let { items ->
            emitRight(
                LanguageAction.SetLanguages(
                    languages = FetchState.Content(items),
                    isLoading = false
                )
            )
            // A query entered while loading is applied to the freshly loaded list.
            val query = stateFlow.value.searchQuery
            // A blank query leaves filteredLanguages as it was.
            if (query.isNotBlank()) {
                emitRight(
                    LanguageAction.SetSearchAndFilter(
                        query = query,
                        filteredLanguages = items.filter { it.matches(query) }
                    )
                )
            }
        }
    }

    /**
     * Returns the locale in effect before a change: the stored one, or the device language code if
     * none is stored. It may also set a currency as a side step.
     */
    private suspend fun resolveLocale(): String {
        val locale = sdk.getUserLocale()?.locale ?: Locale.getDefault().language
        // The result is Right with the code, or Left with the ApiError from the sdk result.
        val currency = either<ApiError, String> {
            ConfiguredRaiser(this, CardsDispatcher).bind(sdk.getCurrencyCode())
        }
        // Without a currency (none kept, or no account), fall back to the default one for the
        // device locale; one that could not be read (e.g. no connection) is left as it is
        if (currency.leftOrNull() in setOf(NotFoundError, UnauthorizedError)) {
            // The default is chosen from the device Locale, not from the language being selected.
            getDefaultCurrencyUseCase(Locale.getDefault()).let {
                sdk.updateCurrency(it)
            }
        }
        return locale
    }

    /**
     * Maps the sdk's english and native fields to the item's name fields.
     */
    private fun Language.toLanguageItem(isSelected: Boolean) =
        LanguageItem.CustomLanguage(
            locale = locale,
            englishName = english,
            nativeName = native,
            isSelected = isSelected,
        )

    private suspend fun changeLanguage(language: LanguageItem) {
        val locale = language.locale

        // Tapping the already selected item returns before any state change, tracking or sdk call.
        if (language.isSelected) {
            return
        }

        // Only the failure branches reset this flag to false. On success it stays true while the
        // event is sent.
        emitRight(LanguageAction.SetLanguageUpdating(true))

        // Runs before the new locale is applied, so it yields the previous locale.
        val previousLocale = resolveLocale()
        trackLanguageChange(previousLocale, locale)

        // Called for both item kinds before the language is switched.
        sdk.refreshOrders()

        when (language) {
            is LanguageItem.CustomLanguage -> {
                // The local locale is applied before the result of the update call is known.
                LocaleContextHelper.setLocale(language.locale)
                when (val result = sdk.updateLanguage(locale = language.locale)) {
                    is FetchState.Content -> {
                        result.value
                        // The 500 ms wait happens only on success, before the event is sent.
                        delay(500)
                        _events.emit(Unit)
                    }

                    is FetchState.Error -> {
                        result.error
                        emitRight(LanguageAction.SetLanguageUpdating(false))
                        _events.emit(Unit)
                    }

                    // Idle sends no event and keeps the updating flag set.
                    FetchState.Idle -> Unit
                }
            }

            is LanguageItem.DeviceLanguage -> {
                LocaleContextHelper.resetLocale()
                // Only IllegalStateException is caught. Any other exception propagates out of the
                // launched coroutine.
                try {
                    sdk.resetLanguage()
                    delay(500)
                    _events.emit(Unit)
                } catch (e: IllegalStateException) {
                    println("Error during language change: ${e.message ?: ""}")
                    emitRight(LanguageAction.SetLanguageUpdating(false))
                    _events.emit(Unit)
                }
            }

        }
    }

    private suspend fun fetchAndShowLanguages(storedLocale: String?) {
        when (val result = sdk.fetchLanguages()) {
            is FetchState.Content -> {
                val languages = result.value

                // The languages are saved through the sdk before they are published.
                sdk.saveLanguages(languages)

                publishLanguages(languages, storedLocale)
            }

            is FetchState.Error -> {
                val error = result.error
                // A failed fetch puts the error in state and ends loading.
                emitRight(LanguageAction.SetLanguages(languages = FetchState.Error(error), isLoading = false))
            }

            FetchState.Idle -> Unit
        }
    }

    /**
     * Matching ignores case on three fields, so "DEU" matches a nativeName of "Deutsch".
     */
    private fun LanguageItem.matches(query: String) =
        nativeName.contains(query, true) ||
            englishName.contains(query, true) ||
            locale.contains(query, true)

    private fun filterLanguages(query: String) {
        val languages = stateFlow.value.languages

        // Before content exists, only the query is stored. publishLanguages applies it later.
        if (languages !is FetchState.Content) {
            emitRight(LanguageAction.SetSearchQuery(query))
            return
        }

        // A blank query restores the full list as the filtered one.
        val filtered =
            if (query.isBlank()) languages.value
            else languages.value.filter { it.matches(query) }

        emitRight(
            LanguageAction.SetSearchAndFilter(
                query = query,
                filteredLanguages = filtered
            )
        )
    }

    /**
     * Each action changes only its own fields. For example, SetLanguages leaves searchQuery and
     * filteredLanguages untouched.
     */
    override fun transform(
        model: LanguageState,
        mutation: LanguageAction
    ): LanguageState =
        when (mutation) {
            is LanguageAction.SetLanguages ->
                model.copy(
                    languages = mutation.languages,
                    isLoading = mutation.isLoading
                )

            is LanguageAction.SetSearchQuery ->
                model.copy(searchQuery = mutation.query)

            is LanguageAction.SetSearchAndFilter ->
                model.copy(
                    filteredLanguages = mutation.filteredLanguages,
                    searchQuery = mutation.query
                )

            is LanguageAction.SetLanguageUpdating ->
                model.copy(isLanguageUpdating = mutation.isUpdating)
        }

    fun handleIntent(intent: LanguageIntent) {
        // Every intent starts a separate coroutine and none cancels earlier ones, so a search can
        // run while a load is still pending.
        viewModelScope.launch {
            when (intent) {
                is LanguageIntent.ChangeLanguage ->
                    changeLanguage(intent.language)

                LanguageIntent.LoadLanguages ->
                    loadLanguages()

                is LanguageIntent.SearchQuery ->
                    filterLanguages(intent.query)

                LanguageIntent.ClearSearch ->
                    filterLanguages("")
            }
        }
    }

    /**
     * Gives the device entry and the sdk languages a common shape for selection, filtering and
     * display.
     */
    sealed interface LanguageItem {
        val locale: String
        val englishName: String
        val nativeName: String
        val isSelected: Boolean

        fun toModel(): TrekSearchItem =
            TrekSearchItem(
                id = locale.hashCode(),
                title = nativeName,
                imageUrl = locale,
                slug = "",
            )

        data class DeviceLanguage(
            override val locale: String = Locale.getDefault().toString(),
            override val englishName: String = Babel2.INSTANCE.getDeviceLanguageText(),
            override val nativeName: String = Babel2.INSTANCE.getDeviceLanguageText(),
            override val isSelected: Boolean,
        ) : LanguageItem

        data class CustomLanguage(
            override val locale: String,
            override val englishName: String,
            override val nativeName: String,
            override val isSelected: Boolean,
        ) : LanguageItem
    }
}
