/*
 * Declares the settings menu entries. MoreInfo and DevOptions are singletons. Language and
 * Currency are data classes whose title reflects the current selection, and each falls back to a
 * generic label when there is no selection.
 */
package app.menu

import app.localization.Babel2
import app.localization.getChangeCurrencyTitle
import app.localization.getCurrencyText
import app.localization.getLanguageText
import app.localization.getProfileLanguagesLabel
import app.localization.getProfileMoreInfoLabel
import app.navigation.NavRoute
import com.calralia.devoptions.nav.NavDevOptions
import com.calralia.language.contract.NavLanguageSelection
import com.calralia.profile.contract.NavCurrencySelection
import com.calralia.profile.contract.NavMoreInfo

sealed class SettingsItem(title: String, navigation: NavRoute) : MenuItem(title, navigation) {
    data object MoreInfo : SettingsItem(Babel2.INSTANCE.getProfileMoreInfoLabel(), NavMoreInfo)

    /**
     * This title is a fixed literal and is not localized.
     */
    data object DevOptions : SettingsItem("Dev Options", NavDevOptions)

    /**
     * A non-null language produces a title from getLanguageText. A null one shows the generic
     * languages label. Either way the entry opens language selection.
     */
    data class Language(
        val language: String?,
    ) : SettingsItem(
        title = language?.let { Babel2.INSTANCE.getLanguageText(it) } ?: Babel2.INSTANCE.getProfileLanguagesLabel(),
        navigation = NavLanguageSelection,
    )

    /**
     * A null currency shows the change-currency title in place of getCurrencyText. Both cases open
     * currency selection.
     */
    data class Currency(
        val currency: String?,
    ) : SettingsItem(
        title = currency?.let { Babel2.INSTANCE.getCurrencyText(it) } ?: Babel2.INSTANCE.getChangeCurrencyTitle(),
        navigation = NavCurrencySelection,
    )
}
