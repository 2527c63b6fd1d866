/*
 * A dialog fragment lists CountryOperator entries and lets the user narrow the list by typing part
 * of a title. newInstance sets the dialog style and stores the list in a field before the fragment
 * is shown. When the view is created, setupUi loads the full list into the adapter, and the
 * listeners are then wired in a fixed order. The text watcher, the cancel action and the clear
 * action all route the search text into filterCountries. filterCountries chooses what the adapter
 * shows and whether the recycler or the not-found label is visible.
 */
package com.calvania.calralia.ui.store

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.CountryOperator
import com.calvania.calralia.util.afterTextChanged
import com.calvania.calralia.util.genericadapter.GenericAdapter
import com.calvania.calralia.util.hideKeyboard
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import qg.LocalizationManager
import rg.FragmentShowRegionalCountryBinding
import vg.hide
import vg.show

@AndroidEntryPoint
class ShowRegionalCountryFragment : Hilt_ShowRegionalCountryFragment() {
    companion object {
        /**
         * The list lives in a plain field, not in the fragment's arguments. A null list makes
         * setupUi dismiss the dialog as soon as its view is built.
         */
        fun newInstance(countryList: List<CountryOperator>?): ShowRegionalCountryFragment {
            val fragment = ShowRegionalCountryFragment()
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentThemeNoPadding)
            fragment.setCountryOperators(countryList)
            return fragment
        }
    }

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private lateinit var dataBinding: FragmentShowRegionalCountryBinding

    /**
     * This starts as an empty list. It becomes null only when setCountryOperators is given null,
     * and setupUi treats that as a reason to close.
     */
    private var countryOperators: List<CountryOperator>? = ArrayList()

    /**
     * One adapter is built with the fragment and attached to the recycler in setupUi. Both setupUi
     * and filterCountries pass it lists through addItems.
     */
    private val adapter = GenericAdapter<CountryOperator>(
        R.layout.item_search_regional_country
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window may be null, and in that case the dialog keeps its default animation.
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.window?.let { window ->
                window.attributes?.windowAnimations = R.style.DialogUpDownAnimation
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_show_regional_country,
            container,
            false
        )

        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUi runs first so the adapter is attached and filled before any listener can call
        // filterCountries. bindSearchListeners must come after setClickListeners, because it
        // replaces the focus listener set there.
        setupUi()
        setClickListeners()
        bindSearchListeners()
    }

    private fun onCancelClick(view: View) {

        if(dataBinding.textInputSearch.text.isNotEmpty()){
            // A false flag with empty text still lists every operator, because every title
            // contains the empty string.
            filterCountries("", false)
            dataBinding.textInputSearch.setText("")
        }
        hide(dataBinding.tvCancel)
        activity?.hideKeyboard(dataBinding.textInputSearch)
        dataBinding.textInputSearch.clearFocus()
    }

    fun setClickListeners() {
        dataBinding.ivClose.setOnClickListener { onCloseClick(it) }
        dataBinding.textInputSearch.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusGained(v, hasFocus)
        }
        // Empty text restores the full list and hides the clear icon. Any other text shows the
        // clear and cancel views and filters by that text.
        dataBinding.textInputSearch.afterTextChanged { text ->
            if (text.isEmpty()) {
                filterCountries(text, true)
                hide(dataBinding.ivClear)
            } else {
                show(dataBinding.ivClear)
                show(dataBinding.tvCancel)
                filterCountries(text, false)
            }
        }
        dataBinding.tvCancel.setOnClickListener { onCancelClick(it) }
        dataBinding.ivClear.setOnClickListener { onClearIconClick(it) }
    }

    private fun onClearIconClick(view: View) {
        dataBinding.textInputSearch.setText("")
        hide(dataBinding.ivClear)
    }

    private fun bindSearchListeners() {
        // This replaces the focus listener set in setClickListeners, because a view holds one
        // focus listener, so it both swaps the background and shows tvCancel.
        dataBinding.textInputSearch.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
            onSearchFocusGained(v, hasFocus)
        }
        dataBinding.textInputSearch.setOnEditorActionListener { v, id, event ->
            onSearchEditorAction(v, id, event)
        }
    }

    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            dataBinding.searchContainer.setBackgroundResource(com.calvania.calralia.R.drawable.bg_search_active)
        } else {
            dataBinding.searchContainer.setBackgroundResource(com.calvania.calralia.R.drawable.bg_search_default)
        }
    }

    /**
     * Only IME_ACTION_DONE is consumed, by returning true. Other actions return false so their
     * default handling still runs.
     */
    private fun onSearchEditorAction(v: TextView, id: Int, event: KeyEvent?): Boolean {
        return if (id == EditorInfo.IME_ACTION_DONE) {
            dataBinding.textInputSearch.clearFocus()
            activity?.hideKeyboard(dataBinding.textInputSearch)
            true
        } else {
            false
        }
    }

    private fun onCloseClick(closeImage: View) {
        dismiss()
    }

    private fun onSearchFocusGained(searchView: View, hasFocus: Boolean) {
        if (hasFocus) {
            show(dataBinding.tvCancel)
        }
    }

    /**
     * The isEmpty flag, not the text, picks the branch. The true branch restores the whole list
     * without matching.
     */
    private fun filterCountries(text: String, isEmpty: Boolean) {
        if (isEmpty) {
            show(dataBinding.recyclerCountry)
            hide(dataBinding.tvNotFound)
            adapter.addItems(ArrayList(countryOperators as List<CountryOperator>))
        } else {
            val listFiltered = ArrayList<CountryOperator>()
            countryOperators?.forEach {
                // Both sides are lowercased and the match also ignores case. For example, "ge"
                // matches a title such as "Germany".
                if (it.title?.lowercase()!!.contains(text.lowercase(), true)) {
                    listFiltered.add(it)
                }
            }
            // When nothing matches, the adapter keeps its previous items. Only the recycler is
            // hidden and the not-found label is shown.
            if (listFiltered.size > 0) {
                show(dataBinding.recyclerCountry)
                hide(dataBinding.tvNotFound)
                adapter.addItems(listFiltered)
            } else {
                hide(dataBinding.recyclerCountry)
                show(dataBinding.tvNotFound)
            }
        }
    }

    /**
     * The hint, title, empty-state text and cancel label are all looked up through
     * localizationManager by key.
     */
    private fun setupUi() {
        dataBinding.textInputSearch.hint =
            localizationManager.translate("placeholders.search.bar.country")
        dataBinding.tvTitle.text =
            localizationManager.translate("scenes.supported.countries.navigation-title")
        dataBinding.tvNotFound.text = localizationManager.translate("global.no-country-avaliable")
        dataBinding.tvCancel.text =
            localizationManager.translate("global.cancel")
        dataBinding.recyclerCountry.adapter = adapter
        if (countryOperators == null) {
            dismiss()
        } else {
            adapter.addItems(ArrayList(countryOperators as List<CountryOperator>))
        }
    }

    /**
     * The list is read only when setupUi runs or when a filter is applied. Setting it after the
     * view exists does not refresh the adapter until the next filter.
     */
    fun setCountryOperators(list: List<CountryOperator>?) {
        countryOperators = list
    }
}
