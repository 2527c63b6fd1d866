/*
 * Backs a language picker screen. On creation it reads the user's stored locale and the SDK's
 * language list, then publishes a list that starts with a device-language entry, or an error.
 * Selecting an entry can set a default currency, records analytics, refreshes orders and applies
 * the locale to both the app and the SDK. `state` starts as Loading, and `events` fires once a
 * selection has been fully applied.
 */
package com.calralia.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sdk.delegate.SdkApi
import arrow.core.raise.either
import com.calralia.common.io.screens.ViewState
import com.calralia.sdk.model.Language
import com.calralia.ui.profile.LanguageViewModel.LanguageItem.CustomLanguage
import com.calralia.ui.profile.LanguageViewModel.LanguageItem.DeviceLanguage
import app.calralia.data.GetDefaultCurrencyUseCase
import dispatch.CardsDispatcher
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.util.LocaleContextHelper
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.localization.LocaleHolder
import app.localization.deviceLanguageLabel
import analytics.Mobilytics
import result.ApiError
import result.NotFoundError
import result.UnauthorizedError
import com.calralia.mobilytics.event.useraccount.LanguageChangeEvent

class LanguageViewModel(
    private val eventManager: EventTracker,
    private val mobilytics: Mobilytics,
    private val sdk: SdkApi,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val getDefaultCurrencyUseCase: GetDefaultCurrencyUseCase,
) : ViewModel() {

    /**
     * The selection logic and the list share this interface. `isSelected` is what makes a tap on
     * the current language do nothing in `selectLanguage`.
     */
    sealed interface LanguageItem {
        val locale: String
        val englishName: String
        val nativeName: String
        val isSelected: Boolean

        data class CustomLanguage(
            override val locale: String,
            override val englishName: String,
            override val nativeName: String,
            override val isSelected: Boolean
        ) : LanguageItem

        /**
         * The defaults are evaluated when the item is built. Here `locale` is the full default
         * locale (for example "en_US"), while `init` matches SDK entries by language code only
         * ("en").
         */
        data class DeviceLanguage(
            override val locale: String = Locale.getDefault().toString(),
            override val englishName: String = LocaleHolder.deviceLanguageLabel,
            override val nativeName: String = LocaleHolder.deviceLanguageLabel,
            override val isSelected: Boolean,
        ) : LanguageItem
    }

    private val mutableState: MutableStateFlow<ViewState> =
        MutableStateFlow(ViewState.Loading)
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    /**
     * The flow carries no data, only the signal that a change finished. With no replay, an
     * emission made while nothing is collecting is dropped.
     */
    private val mutableEvents = MutableSharedFlow<Unit>()
    val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            // A null value means no locale is stored for the user. That is the case where the
            // device entry is marked selected.
            val language = sdk.getUserLocale()?.locale
            when (val result = sdk.fetchLanguages()) {
                is FetchState.Content -> {
                    val languages: List<Language> = result.value
                    // Example: the default locale is en_US, so an SDK entry with locale "en"
                    // becomes `deviceLanguage`. It is then placed right after the device entry and
                    // left out of the rest.
                    val deviceLanguage = languages.firstOrNull { it.locale == Locale.getDefault().language }
                    val filteredLanguages = languages.filter { it != deviceLanguage }

                    val languageItems = mutableListOf<LanguageItem>(
                        DeviceLanguage(isSelected = language == null)
                    )

                    deviceLanguage?.let {
                        languageItems += buildLanguageItem(
                            language = it,
                            isSelectedLanguage = it.locale == language
                        )
                    }
                    languageItems += filteredLanguages.map { item ->
                        buildLanguageItem(
                            language = item,
                            isSelectedLanguage = item.locale == language
                        )
                    }
                    // Order of the list: the device entry, then the matched device language if one
                    // was found, then the remaining languages in SDK order.
                    mutableState.update { ViewState.Success(languageItems) }
                }

                is FetchState.Error -> mutableState.update { ViewState.Error }

                // Idle is ignored here, so the state stays at its initial Loading value.
                FetchState.Idle -> Unit
            }
        }
    }

    private fun buildLanguageItem(language: Language, isSelectedLanguage: Boolean) =
        CustomLanguage(language.locale, language.english, language.native, isSelectedLanguage)

    private suspend fun getCurrentLanguageCode(): String {
        // If no locale is stored, the device language code stands in, so the previous value
        // reported to analytics is never null.
        return sdk.getUserLocale()?.locale ?: Locale.getDefault().language
    }

    private fun publishLanguageChanged(locale: String) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.languageChanged,
                mapOf("key" to locale)
            )
        )
    }

    private fun trackLanguageChange(previousLocale: String, newLocale: String) {
        mobilytics.track(LanguageChangeEvent(LanguageChangeEvent.Params(newLocale, previousLocale)))
    }

    @Suppress("ReturnCount")
    private suspend fun updateDefaultCurrency() {
        // The `ConfiguredRaiser` built on `CardsDispatcher` turns the SDK call into either a code
        // (Right) or an `ApiError` (Left).
        val currencyCode = either<ApiError, String> {
            // Any failure raised here leaves the result as Left, with the error that says why.
            ConfiguredRaiser(this, CardsDispatcher).bind(sdk.getCurrencyCode())
        }
        // A stored value already exists, or it could not be read (e.g. no connection), so the
        // default is not applied; only a missing currency (none kept, or no account) takes it
        if (currencyCode.leftOrNull() !in setOf(NotFoundError, UnauthorizedError)) return
        val deviceLocale = Locale.getDefault()
        val defaultCurrency = getDefaultCurrencyUseCase(deviceLocale)
        sdk.updateCurrency(defaultCurrency)
    }

    /**
     * The flag is read on each access, not cached.
     */
    val isRemoveWorkersEnabled: Boolean
        get() = featureFlagUseCase.isEnabled(FeatureFlag.RemoveWorkers)

    /**
     * Sends the new and previous locale to Mobilytics, and sets a user property that holds only
     * the new locale.
     */
    fun onLanguageChanged(previous: String, current: String) {
        trackLanguageChange(previousLocale = previous, newLocale = current)
        publishLanguageChanged(locale = current)
    }

    fun selectLanguage(language: LanguageItem) {
        val newLocale = language.locale
        viewModelScope.launch {
            val previousCode = getCurrentLanguageCode()
            // The current code is read before this check, but a tap on the already-selected item
            // stops here with no side effects and no event.
            if (language.isSelected) return@launch

            updateDefaultCurrency()
            onLanguageChanged(previous = previousCode, current = newLocale)
            sdk.refreshOrders()

            // Choosing the device entry resets the locale instead of storing its locale string. As
            // a result, `getUserLocale` yields null on the next load and the device entry is shown
            // as selected again.
            when (language) {
                is DeviceLanguage -> {
                    LocaleContextHelper.resetLocale()
                    sdk.resetLanguage()
                }

                is CustomLanguage -> {
                    LocaleContextHelper.setLocale(language.locale)
                    sdk.updateLanguage(language.locale)
                }
            }
            // This is emitted only after both `LocaleContextHelper` and the SDK hold the new
            // locale.
            mutableEvents.emit(Unit)
        }
    }
}
