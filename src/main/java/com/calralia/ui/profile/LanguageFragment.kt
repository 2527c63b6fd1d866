/*
 * Lets the user pick the app language from a selectable list built on ListSelectItemFragment. The
 * list comes from the session's stored languages, with the entry matching the device language
 * moved up and a synthetic device-language row placed above everything. Each row's check mark is
 * set from the stored locale code. Picking a row opens a confirmation dialog. Confirming reports
 * the old and new codes to the view model, applies the language, enqueues the instruction download
 * worker and restarts through the splash screen.
 */
package com.calralia.ui.profile

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.calralia.common.databinding.ItemSelectableBinding
import com.calralia.common.io.screens.ListItems
import com.calralia.common.io.screens.ListSelectItemFragment
import com.calralia.modal.CalraliaDialog
import com.calralia.network.model.LanguageEntity
import com.calralia.offlinemode.download.DownloadInstructionsWorker
import com.calralia.util.prefs.SessionPreferenceStorage
import com.calralia.util.startSplash
import dagger.hilt.android.AndroidEntryPoint
import dialog.ButtonStyle
import dialog.DialogButton
import he.DialogConfig
import dialog.DialogType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import o9.KycStringKeys
import o9.Strings
import preferences.PreferenceStorage
import analytics.Mobilytics
import com.calralia.mobilytics.event.navigation.ScreenName
import java.util.Locale

@AndroidEntryPoint
class LanguageFragment : Hilt_LanguageFragment<LanguageEntity>() {

    private val viewModel: LanguageViewModel by viewModels()

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var sessionStorage: SessionPreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Emits the list once, and reading languages here triggers its one-time lazy load.
     */
    override fun getItemsFlow(): Flow<ListItems<LanguageEntity>> = flow {

        emit(

            ListItems.Content(

                languages

            )

        )

    }

    override val configuration: ListSelectItemFragment.SelectConfiguration
        get() {

            val type = KycStringKeys.LANGUAGE

            return ListSelectItemFragment.SelectConfiguration(

                title = Strings.title(type),

                confirmationTitle = Strings.confirmationTitle(type),

                description = Strings.hint(type),

                cancelText = Strings.cancelText(type),

                emptyListText = Strings.emptyListText(type),

                changeText = Strings.changeText(type),

                )

        }

    /**
     * Built once per fragment instance, so a change of device locale only shows after the fragment
     * is recreated.
     */
    private val languages by lazy {
        loadLanguages()
    }

    private fun loadLanguages(): List<LanguageEntity> {

        return moveCurrentLanguageFirst(
            sessionStorage.languages.languages
        )
            .withSystemLanguage()
    }

    /**
     * Matches on the bare language code. With a default locale of en_US and entries [de, en, fr],
     * en is found at index 1 and the result is [en, de, fr]. With no match the order is kept.
     */
    private fun moveCurrentLanguageFirst(list: List<LanguageEntity>): List<LanguageEntity> {

        val index = list.indexOfFirst { it.locale == Locale.getDefault().language }

        val mutable = list.toMutableList()

        if (index >= 0) {

            val item = mutable.removeAt(index)

            mutable.add(0, item)

        }

        return mutable

    }

    // Puts an entry that follows the device language at the top of the list
    private fun List<LanguageEntity>.withSystemLanguage(): MutableList<LanguageEntity> {

        val mutable = toMutableList()

        val deviceLanguage = Locale.getDefault().toString()

        // Inserted at index 0 after the reordering, giving [device row, en, de, fr]. Its locale is
        // the full locale string, such as en_US, not only the language.
        mutable.add(
            0,
            LanguageEntity(
                id = -1,
                locale = deviceLanguage,
                name = Strings.systemLanguageName(type = KycStringKeys.LANGUAGE),
                nativeName = Strings.systemLanguageName(type = KycStringKeys.LANGUAGE),
                supported = true
            )
        )

        return mutable

    }

    // Falls back to the device locale while no language has been chosen
    private val selectedLocaleCode: String

        get() {

            return if (preferenceStorage.newLanguageLocaleCode == "LANGUAGE_NOT_SET")
                Locale.getDefault().toString()
            else
                preferenceStorage.newLanguageLocaleCode

        }


    override fun onResume() {

        super.onResume()

        mobilytics.track(ScreenName.LANGUAGES)

    }

    override fun bindItem(binding: ItemSelectableBinding, item: LanguageEntity) {

        // The device row is checked only while no language is stored. Other rows need an exact
        // match between their locale and the stored code.
        binding.checkIcon.isVisible = if (item.isDeviceRow) {
            preferenceStorage.newLanguageLocaleCode == "LANGUAGE_NOT_SET"
        } else {
            item.locale == preferenceStorage.newLanguageLocaleCode
        }

        binding.text.text = item.nativeName

    }

    fun selectItem(item: LanguageEntity) {

        selectLanguage(item)

    }

    private fun selectLanguage(lang: LanguageEntity) {

        // Looks the item up again by locale and takes the first match, so the device row at index
        // 0 comes before any real entry with the same locale string.
        val locality = languages.firstOrNull { it.locale == lang.locale }

        if (locality != null) {

            val selectLocalCode = locality.locale

            if (selectLocalCode != null) {

                // The previous code is read from preferences and passed before applyLanguage runs.
                viewModel.onLanguageChanged(selectedLocaleCode, selectLocalCode)

                viewModel.applyLanguage(lang)

                DownloadInstructionsWorker.enqueue(
                    requireContext().applicationContext,
                    viewModel.isRemoveWorkersEnabled
                )
                // The splash restart comes last, after the language is applied and the worker is
                // queued.
                startSplash(Strings.splashMessage(KycStringKeys.LANGUAGE), true)
            }
        }
    }

    override fun showConfirmDialog(item: LanguageEntity) {
        CalraliaDialog.newInstance(
            DialogConfig(
                type = DialogType.doubleAction,
                title = configuration.confirmationTitle,
                secondaryButton = DialogButton(ButtonStyle.SECONDARY, configuration.cancelText),
                primaryButton = DialogButton(ButtonStyle.PRIMARY, configuration.changeText) {
                    // Only the primary button triggers the change; the secondary button is given
                    // no action here.
                    selectItem(item)
                },
            )
        ).show(childFragmentManager, null)
    }
}
