/*
 * Shows the app's languages in a searchable list and, after the user confirms in a dialog, stores
 * the chosen locale code and restarts through the splash screen. onCreateView inflates the
 * binding, then onActivityCreated loads the list and adapter, the toolbar, search and focus
 * handling, and reorders the list around the device locale; this order matters because the
 * `languages` field is first assigned in setupViews. A row click records `selectedLanguage` and
 * opens the confirmation dialog, whose positive button runs applyLanguageChange. Search text
 * changes are debounced through `searchJob` and filter the same shared `languages` list.
 */
package com.calvania.calralia.ui.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.coroutineScope

import dialog.ButtonStyle
import bi.DialogButton
import bi.DialogConfig
import bi.DialogType

import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Language
import com.calvania.calralia.util.afterTextChanged
import com.calvania.calralia.util.exitAnimation
import com.calvania.calralia.util.hideKeyboard
import com.calvania.calralia.util.startSplash
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.view.dialog.CalraliaDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import qg.LocalizationManager
import rg.FragmentLanguageBinding
import vg.hide
import vg.show

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LanguageFragment : Hilt_LanguageFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private lateinit var dataBinding: FragmentLanguageBinding
    private var adapter: LanguageAdapter? = null

    /**
     * Lateinit: reading it before setupViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var languages: List<Language>
    /**
     * Set by a row click and read later by applyLanguageChange, so it holds the last row clicked,
     * not necessarily the one the dialog was confirmed for.
     */
    private var selectedLanguage: Language? = null
    private val searchDelay = 50L
    /**
     * Pending debounced filter; cancelled on every text change so only the latest text is
     * filtered.
     */
    private var searchJob: Job? = null


    // Prepends a row that stands for "use the device language".
    private fun addDeviceRow() {
        // Both display names get the same localized label; applyLanguageChange compares `english`
        // against that label to recognise this row.
        languages = languages.toMutableList().apply {
            add(
                0,
                Language(
                    id = -1,
                    locale = Locale.getDefault().language,
                    native = localizationManager.getString("scenes.change.language.device-language"),
                    english = localizationManager.getString("scenes.change.language.device-language"),
                    isDeviceRow = true
                )
            )
        }.toList()
    }

    /**
     * Returns a new list with the given language moved to index 0, e.g. en in [de, en, fr] gives
     * [en, de, fr]. A null language or list returns the list unchanged; a non-null language must
     * be in the list, as it is when it comes from firstOrNull over the same list.
     */
    private fun moveLanguageToTop(language: Language?, languageList: List<Language>?): List<Language>? {
        return if (language != null) {
            languageList?.toMutableList()?.apply {
                removeAt(indexOf(language))
                add(0, language)
            }?.toList()
        } else {
            languageList
        }
    }

    /**
     * With shouldShowAll the full list, device row included, is shown; otherwise the device row is
     * dropped and rows match by case-insensitive substring of the English or native name, e.g.
     * "ger" matches "German".
     */
    private fun filterLanguages(query: String, shouldShowAll: Boolean) {
        if (shouldShowAll) {
            showRecyclerView()
            adapter?.setItems(languages)
        } else {
            val filteredLanguages = languages.filter {
                !it.isDeviceRow && ((it.english ?: "").contains(query, ignoreCase = true) ||
                        (it.native ?: "").contains(query, ignoreCase = true))
            }
            if (filteredLanguages.isNotEmpty()) {
                adapter?.setItems(filteredLanguages)
                showRecyclerView()
            } else {
                // The adapter keeps its previous items here; only the visibility switches.
                showNotFound()
            }
        }
    }

    private fun showRecyclerView() {
        dataBinding.recyclerLanguage.show()
        dataBinding.tvNotFound.hide()
    }

    private fun setupViews() {
        // Overwrites any earlier value with the stored list, without the device row.
        languages = preferenceStorage.languages.languages

        dataBinding.textInputSearch.hint =
            localizationManager.getString("placeholders.search.bar.language")
        dataBinding.tvNotFound.text =
            localizationManager.getString("scenes.change.language.no-language-avaliable")
        dataBinding.tvCancel.text =
            localizationManager.getString("global.cancel")

        adapter = LanguageAdapter(
            preferenceStorage = preferenceStorage,
            itemClick = { language ->
                selectedLanguage = language

                languages.forEach {
                    if (it.locale == selectedLanguage?.locale) {
                        showChangeLanguageDialog(it)
                    }
                }
            }
        )
        // Looks the clicked locale up in `languages`; once the device row is prepended it is the
        // first match for the device locale, so clicking either that row or the real language with
        // the same locale opens the dialog with the device-language label.
        adapter = LanguageAdapter(
            preferenceStorage = preferenceStorage,
            itemClick = { language ->
                selectedLanguage = language

                languages.find { it.locale == selectedLanguage?.locale }?.let {
                    showChangeLanguageDialog(it)
                }
            }
        )
        dataBinding.recyclerLanguage.adapter = adapter
    }

    private fun initSearch() {
        // Empty text restores the full list at once; non-empty text filters after `searchDelay`
        // (50 ms) on the view lifecycle scope, so the job is cancelled when the view is destroyed.
        dataBinding.textInputSearch.afterTextChanged { s ->
            searchJob?.cancel()
            s?.let {
                if (it.isEmpty()) {
                    filterLanguages(it, true)
                    dataBinding.ivClear.hide()
                } else {
                    dataBinding.ivClear.show()
                    dataBinding.tvCancel.show()

                    // Debounce typing before filtering.
                    searchJob = viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        delay(searchDelay)
                        filterLanguages(it, false)
                    }
                }
            }
        }
        dataBinding.tvCancel.setOnClickListener {
            // An empty query with shouldShowAll false matches every name, so all rows except the
            // device row are shown.
            filterLanguages("", false)
            dataBinding.textInputSearch.setText("")
            dataBinding.tvCancel.hide()
            activity?.hideKeyboard()
            dataBinding.textInputSearch.clearFocus()
        }
        dataBinding.ivClear.setOnClickListener {
            dataBinding.textInputSearch.setText("")
            dataBinding.ivClear.hide()

        }
        dataBinding.textInputSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                dataBinding.tvCancel.show()
            }
        }
    }

    /**
     * Example: device locale fr and list [de, en, fr] become [device(fr), fr, de, en]. If no
     * language matches, the device row is still prepended. Needs setupViews to have run first.
     */
    private fun selectDeviceLanguage() {
        val language =
            languages.firstOrNull { it.locale == Locale.getDefault().language }
        moveLanguageToTop(language, languages)?.let {
            languages = it
        }
        addDeviceRow()
        Locale.getDefault().language
        adapter?.setItems(languages)
    }

    private fun setupToolbar() {
        dataBinding.tvTitle.text =
            localizationManager.getString("scenes.change.language.navigation-title")
        // Hides the host activity's shared app bar, since this screen draws its own toolbar.
        requireActivity().findViewById<View>(R.id.appbar_common).hide()
        dataBinding.toolbar.setNavigationOnClickListener {
            // Back navigation closes the whole host activity, then plays the exit animation.
            requireActivity().finish()
            activity?.exitAnimation()
        }
    }

    private fun showNotFound() {
        dataBinding.recyclerLanguage.hide()
        dataBinding.tvNotFound.show()
    }

    /**
     * A null language shows nothing. The title's "{language}" placeholder gets the native name;
     * only the left button has a click action, which applies the change.
     */
    private fun showChangeLanguageDialog(language : Language?) {
        language?.let {
            val dialog = CalraliaDialog.newInstance(
                dialogConfig = DialogConfig(
                    type = DialogType.doubleAction,
                    title = localizationManager.getString("components.change.language.title").replace("{language}", it.native),
                    rightButton = DialogButton(
                        style = ButtonStyle.SECONDARY,
                        text = localizationManager.getString("global.cancel")
                    ),
                    leftButton = DialogButton(
                        style = ButtonStyle.SECONDARY,
                        text = localizationManager.getString("components.change.language.positive-button"),
                        click = {
                            applyLanguageChange()
                        }
                    )
                )
            )
            dialog.show(childFragmentManager, null)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun applyLanguageChange() {
        // Only the first entry whose locale equals the selection's is handled, although after
        // addDeviceRow the device row and the real language row for the same locale can both
        // match. A break ends the loop before that real row is reached.
        for (language in languages) {
            if (language.locale == selectedLanguage?.locale) {
                // Choosing the device row clears the stored language instead of pinning a locale.
                if (
                    selectedLanguage?.isDeviceRow == true &&
                    selectedLanguage?.locale == Locale.getDefault().language &&
                    language.english == localizationManager.getString("scenes.change.language.device-language")
                   ) {
                    // The device row stores this marker instead of a locale code, and the
                    // analytics event is skipped because the loop exits.
                    preferenceStorage.setNewLanguageLocaleCode("LANGUAGE_NOT_SET")
                    break
                }
                // A null locale stores nothing, yet the event below is still sent with an empty
                // key.
                selectedLanguage?.locale?.let {
                    preferenceStorage.setNewLanguageLocaleCode(it)
                }

                EventManager().sendEvent(
                    EventCategory(
                        EventName.languageChanged,
                        bundleOf("key" to (selectedLanguage?.locale ?: ""))
                    )
                )
                break
            }
        }
        adapter?.notifyDataSetChanged()
        startSplash(this@LanguageFragment, localizationKey = "messages.success.language-changed", true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setupViews must come before selectDeviceLanguage, which reads `languages` and the
        // adapter.
        setupViews()
        setupToolbar()
        initSearch()
        selectDeviceLanguage()
        // Replaces the focus listener set in initSearch, since a view keeps only one; after this,
        // gaining focus both changes the background and shows tvCancel.
        setupFocusListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Every setup method reads `dataBinding`, so none may run before this inflation.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_language, container, false)
        // The fragment, not its view lifecycle, is set as owner of the binding.
        dataBinding.lifecycleOwner = this
        return dataBinding.root
    }


    private fun setupFocusListeners() {
        dataBinding.textInputSearch.setOnFocusChangeListener { _, hasFocus ->
            updateSearchBackground(hasFocus)
            if (hasFocus) dataBinding.tvCancel.show()
        }
        // The Done key hides the keyboard and clears focus, returning true to consume the action;
        // other actions return false so default handling continues.
        dataBinding.textInputSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity?.hideKeyboard()
                dataBinding.textInputSearch.clearFocus()
                true
            } else {
                false
            }
        }
    }

    private fun updateSearchBackground(hasFocus: Boolean) {
        // Focused gives bg_search_active, unfocused gives bg_search_default.
        val backgroundResId = if (hasFocus) {
            R.drawable.bg_search_active
        } else {
            R.drawable.bg_search_default
        }
        dataBinding.searchContainer.setBackgroundResource(backgroundResId)
    }
}
