/*
 * Language picker built on a generic list-select screen, which takes its rows from the view
 * model's state and its texts from LocaleHolder. Each row shows its native name, with a check icon
 * only on the selected language, and search matches the locale, native name and English name.
 * Choosing a language goes through a two-button confirmation dialog whose confirm action hands the
 * item to the view model. The actual switch is driven by the view model's events, which onCreate
 * collects to refresh offline instructions and restart through the splash screen.
 */
package com.calralia.ui.profile

import analytics.Mobilytics
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.calralia.common.databinding.ItemSelectableBinding
import com.calralia.common.io.screens.ListSelectItemActivity
import com.calralia.modal.CalraliaDialog
import com.calralia.offlinemode.download.DownloadInstructionsWorker
import com.calralia.splash.startAfterSplashWithMessage
import dagger.hilt.android.AndroidEntryPoint
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import javax.inject.Inject
import app.localization.LocaleHolder
import app.localization.changeLanguageButton
import app.localization.changeLanguageTitle
import app.localization.cancelButton
import app.localization.languagesNavigationTitle
import app.localization.noLanguageAvailableText
import app.localization.getSearchLanguagePlaceholder
import app.localization.languageChangedMessage
import com.calralia.mobilytics.event.navigation.ScreenName
import app.util.collectWhenCreated

@AndroidEntryPoint
class LanguageActivity : Hilt_LanguageActivity() {

    private val viewModel: LanguageViewModel by viewModels()

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * A new Texts object is built on every call, so the strings follow whatever language
     * LocaleHolder holds at that moment; the dialog below calls this three times.
     */
    override fun getConfiguration(): ListSelectItemActivity.Texts = ListSelectItemActivity.Texts(
        headingTitle = LocaleHolder.languagesNavigationTitle,
        confirmationTitle = LocaleHolder.changeLanguageTitle,
        searchHint = LocaleHolder.getSearchLanguagePlaceholder(),
        cancelText = LocaleHolder.cancelButton,
        noResultText = LocaleHolder.noLanguageAvailableText,
        changeText = LocaleHolder.changeLanguageButton
    )

    /**
     * A getter, so viewModel.state is read on each access rather than captured once.
     */
    override val resultsFlow get() = viewModel.state

    override fun bind(binding: ItemSelectableBinding, item: LanguageViewModel.LanguageItem) {
        binding.icon.isVisible = item.isSelected
        binding.label.text = item.nativeName
    }

    override fun showItemSelectedDialog(item: LanguageViewModel.LanguageItem) {
        // The left button has no completion, so cancelling runs no code here; only the right
        // button reaches selectItem.
        val dialog = CalraliaDialog.newInstance(
            DialogModel(
                style = DialogType.doubleAction,
                title = getConfiguration().confirmationTitle,
                leftButton = DialogButton(
                    style = ButtonStyle.SECONDARY,
                    title = getConfiguration().cancelText
                ),
                rightButton = DialogButton(
                    style = ButtonStyle.PRIMARY,
                    title = getConfiguration().changeText,
                    completion = {
                        selectItem(item)
                    }
                )
            )
        )
        // Shown with a null tag, so it cannot later be found by tag.
        dialog.show(supportFragmentManager, null)
    }

    /**
     * For example, locale de, native name Deutsch and English name German give "de, Deutsch,
     * German", so a query can match any of the three.
     */
    override fun getSearchableQuery(item: LanguageViewModel.LanguageItem): String =
        "${item.locale}, ${item.nativeName}, ${item.englishName}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectWhenCreated {
            // Once the new language is applied, refresh the offline instructions and restart from the splash screen
            viewModel.events.collect {
                DownloadInstructionsWorker.enqueue(applicationContext, viewModel.isRemoveWorkersEnabled)
                // The restart clears the task, so no screen keeps the old language's texts.
                startAfterSplashWithMessage(LocaleHolder.languageChangedMessage(), shouldChangeLanguage = true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not once per creation.
        mobilytics.trackScreen(ScreenName.LANGUAGES)
    }

    /**
     * Called from the dialog's confirm action; the restart does not happen here but later, when
     * viewModel.events emits.
     */
    fun selectItem(item: LanguageViewModel.LanguageItem) {
        applyLanguage(item)
    }

    private fun applyLanguage(item: LanguageViewModel.LanguageItem) {
        viewModel.selectLanguage(item)
    }
}
