/*
 * Shows a dialog that loads the access point names of one operator, lists them sorted by title and
 * lets the user filter the list by typing or copy an entry to the clipboard. The operator id is
 * passed in before the dialog is shown, and onViewCreated uses it to ask the view model for the
 * entries. On success the list is kept in apnList and handed to a new adapter. Each search change
 * resets a short debounce job that filters apnList. A missing operator id loads nothing, while a
 * failed or empty-data result closes the dialog.
 */
package com.calvania.calralia.ui.mysims.installation

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import apn.ApnAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.OperatorApn
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.ui.mysims.MySimViewModel
import com.calvania.calralia.ui.mysims.additional_info.SpacerAdapter
import com.calvania.calralia.util.afterTextChanged
import com.calvania.calralia.util.divider
import com.calvania.calralia.util.hideKeyboard
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.utils.OtherUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentApnDialogBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import localization.LocalizationManager
import viewutils.hide
import viewutils.show

@AndroidEntryPoint
class MultipleApnDialogFragment : Hilt_MultipleApnDialogFragment() {

    // region Globals Hooks
    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Scoped to this fragment, so it is a separate instance from any view model of the same type
     * held by the host screen.
     */
    private val viewModel: MySimViewModel by viewModels()
    private lateinit var binding: FragmentApnDialogBinding

    /**
     * Stays null until data arrives, so a filter that runs earlier does nothing to the list.
     */
    private var adapter: ApnAdapter? = null
    private var job: Job? = null
    /**
     * Milliseconds to wait after the last keystroke before filtering.
     */
    private val debounceDelay = 50L
    /**
     * Sorted copy that every filter starts from, so filtering never narrows an already filtered
     * result.
     */
    private var apnList: List<OperatorApn> = emptyList()

    /**
     * Held only in memory, never in the fragment arguments, and set through setOperatorId or
     * newInstance.
     */
    private var operatorId: Int? = null

    fun setOperatorId(operatorID: Int?) {
        operatorId = operatorID
    }

    companion object {
        /**
         * Creates the dialog with the no-padding dialog theme and stores the id that onViewCreated
         * will load.
         */
        fun newInstance(operatorID: Int?): MultipleApnDialogFragment {
            return MultipleApnDialogFragment().apply {
                setStyle(STYLE_NORMAL, R.style.DialogFragmentThemeNoPadding)
                setOperatorId(operatorID)
            }
        }
    }
    // endregion

    // region Private methods
    private fun showApns(list: List<OperatorApn>?) {
        // A null list dismisses the dialog. Otherwise a new adapter replaces the spacer adapter
        // that setupRecycler installed, and the settings button is shown.
        if (list != null) {
            apnList = list.sortedBy { it.title }
            adapter = ApnAdapter(localizationManager) { copyApn(it) }
            adapter?.submitList(list.sortedBy { it.title })
            binding.recyclerCountry.adapter = adapter
            show(binding.btSettings)
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Copies the APN text to the clipboard under the label "APN", then shows a translated message
     * with the APN and its title filled in. An entry with no APN copies an empty string.
     */
    private fun copyApn(apn: OperatorApn?) {
        apn?.let {
            OtherUtils.addToClipboard(requireContext(), "APN", apn.apn ?: "")
            showSucces(
                this,
                localizationManager.translateFormatted(
                    "scenes.apn.list.apn-copied",
                    "{apn}" to (apn.apn ?: ""),
                    "{country}" to (apn.title ?: "")
                )
            )
        }
    }


    private fun showResults() {
        show(binding.recyclerCountry)
        hide(binding.tvNotFound)
    }

    private fun showNoResults() {
        hide(binding.recyclerCountry)
        show(binding.tvNotFound)
    }

    private fun bindTexts() {
        binding.textInputSearch.hint =
            localizationManager.translate("placeholders.search.bar.country")
        binding.tvTitle.text = localizationManager.translate("scenes.apn.list.navigation-title")
        binding.tvNotFound.text = localizationManager.translate("global.no-country-avaliable")
        binding.recyclerCountry.addItemDecoration(divider())
    }

    /**
     * With all set, the full sorted list is restored. Otherwise titles are matched
     * case-insensitively, and a null title counts as "". For example, "fr" matches "France" but
     * not "Spain". An empty query matches every entry, because any string contains "".
     */
    private fun filterApns(query: String, all: Boolean) {
        if (all) {
            showResults()
            adapter?.submitList(apnList)
        } else {
            val listFiltered =
                apnList.filter {
                    (it.title ?: "").contains(query, ignoreCase = true)
                }
            if (listFiltered.isNotEmpty()) {
                adapter?.submitList(listFiltered)
                showResults()
            } else {
                hide(binding.recyclerCountry)
                showNoResults()
            }
        }
    }

    /**
     * A null id launches nothing. A null result has a null status, so it closes the dialog just as
     * a failure does.
     */
    private fun loadOperatorApns(operatorID: Int?) {
        operatorID?.let {
            lifecycleScope.launch {
                val result = viewModel.getOperatorApns(it)
                if (result?.status == Status.SUCCESS) {
                    showApns(result.data)
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    fun setupListeners() {

        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }

        binding.textInputSearch.onFocusChangeListener = View.OnFocusChangeListener { view, fcs ->
            if (fcs) {
                show(binding.tvCancel)
            }
        }

        // Each change cancels the pending job. Clearing the text restores the list at once, while
        // typing filters only after the delay. The job runs in the view lifecycle scope, so it
        // stops when the view is destroyed.
        binding.textInputSearch.afterTextChanged { search ->
            job?.cancel()
            if (search.isEmpty()) {
                filterApns(search, true)
                hide(binding.ivClear)
            } else {
                show(binding.ivClear)
                show(binding.tvCancel)
                job = viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    delay(debounceDelay)
                    filterApns(search, false)
                }
            }
        }

        // Restores the full list through the empty-query filter before clearing the text, then
        // hides the button and the keyboard and drops focus.
        binding.tvCancel.setOnClickListener {
            if (binding.textInputSearch.length() > 0) {
                filterApns("", false)
                binding.textInputSearch.setText("")
            }
            hide(binding.tvCancel)
            activity?.hideKeyboard(binding.textInputSearch)
            binding.textInputSearch.clearFocus()
        }

        binding.ivClear.setOnClickListener {
            binding.textInputSearch.setText("")
            hide(binding.ivClear)
        }

        // Starting the system APN settings screen can throw if no activity handles it, so the
        // exception is recorded instead of crashing.
        binding.btSettings.setOnButtonClicked {
            try {
                startActivity(Intent(Settings.ACTION_APN_SETTINGS))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
    // endregion

    // region Public methods
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_apn_dialog,
            container,
            false
        )
        // Gives the layout's data binding the same localization manager used in code.
        binding.localizationManager = this.localizationManager
        return binding.root
    }

    /**
     * The order matters: views and listeners must exist before loading, because the load result
     * touches the binding and the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        bindTexts()
        setupListeners()
        loadOperatorApns(operatorId)
    }

    private fun setupRecycler() {
        // Placeholder adapter that stays in place until showApns swaps in the real list.
        binding.recyclerCountry.adapter = SpacerAdapter(10)
    }
    // endregion
}
