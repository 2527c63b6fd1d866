/*
 * A dialog fragment that loads the networks for one operator id, shows them in a list the user can
 * filter by typing, and in the installation flow offers a button that opens the system network
 * operator settings. onCreate restores operatorId and fromInstallation and asks the view model to
 * load networks. onViewCreated wires views and listeners, then collects view model state: loading
 * shows a skeleton list, success swaps in the real adapter and keeps the mapped items in
 * operators, and error closes the dialog. Search text changes feed filterOperators, which works
 * only on the stored operators list, so typing before a success state has nothing to filter.
 */
package com.calralia.additionalinfo.presentation

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import com.calralia.mobilytics.event.navigation.ScreenName
import app.callback.setGone
import app.callback.setVisible
import app.callback.textChanges
import app.extensions.createDivider
import app.extensions.hideKeyboard
import app.extensions.setStatusBarColor
import app.mapper3.toDetailItem
import operators.NetworkInfo
import app.resources.ColorIds
import app.resources.StyleIds
import app.ui.common.FragmentViewBindingDelegate
import app.util.collectViewWhenResumed
import app.util.collectViewWhenStarted
import app.localization.LocaleHolder
import app.localization.cancelButton
import app.localization.networkListNavigationTitle
import app.localization.networkListPromptText
import app.localization.noCountryAvailableLabel
import analytics.Mobilytics
import com.calvania.calralia.R
import com.calralia.additionalinfo.databinding.FragmentNetworkListingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber
import app.localization.getInstallationGoToSettingsButton
import app.localization.searchCountryPlaceholder

@AndroidEntryPoint
class NetworkListingScreen : Hilt_NetworkListingScreen(R.layout.fragment_network_listing) {

    private val binding: FragmentNetworkListingBinding by FragmentViewBindingDelegate(FragmentNetworkListingBinding::class.java, this)

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * When null, onCreate dispatches no load, so the dialog keeps whatever state the view model
     * already holds.
     */
    var operatorId: Int? = null
    /**
     * Decides whether the sticky settings button shows on success; the field defaults to false,
     * while newInstance defaults it to true.
     */
    var fromInstallation: Boolean = false

    /**
     * Items from the latest success state, mapped to detail items; the source for every filter and
     * empty until the first success.
     */
    private var operators: List<NetworkInfo> = emptyList()

    val viewModel: AdditionalInfoViewModel by viewModels()

    /**
     * Lazy, so the same adapter instance is put back on the list each time a success state arrives
     * after the skeleton adapter.
     */
    private val adapter: NetworkAdapter by lazy { NetworkAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // operatorId and fromInstallation are plain fields set by newInstance; they are kept in
        // the saved state so a recreated fragment still loads its networks.
        savedInstanceState?.let { state ->
            if (state.containsKey(KEY_OPERATOR_ID)) operatorId = state.getInt(KEY_OPERATOR_ID)
            fromInstallation = state.getBoolean(KEY_FROM_INSTALLATION, fromInstallation)
        }
        // Runs on every onCreate, including recreation, so a restored dialog reloads its networks.
        operatorId?.toInt()?.let {
            viewModel.dispatch(AdditionalInfoViewModel.Action.LoadNetworks(it))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when non-null; onCreate checks containsKey, so a null id is not read back
        // as getInt's default of 0.
        operatorId?.let { outState.putInt(KEY_OPERATOR_ID, it) }
        outState.putBoolean(KEY_FROM_INSTALLATION, fromInstallation)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, so the animation style is set through safe calls.
        dialog.window?.attributes?.windowAnimations = StyleIds.dialogAnimation
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Tracked on each resume, so returning from the settings screen is counted again.
        mobilytics.trackScreen(screen = ScreenName.NETWORK_LIST)
        setStatusBarColor(colorRes = ColorIds.statusBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.label.text = LocaleHolder.networkListNavigationTitle()
        binding.titleText.text = LocaleHolder.cancelButton

        binding.stickyButton.setText(LocaleHolder.getInstallationGoToSettingsButton())

        setupViews()
        setupListeners()

        collectViewWhenResumed {
            // Views and listeners are wired above, once per view, even when Success is replayed;
            // collectLatest cancels unfinished handling when a newer state comes in.
            viewModel.state.collectLatest { state ->
                when (state) {
                    is CountryOperatorsState.LoadingState -> {
                        // Replaces the list adapter with placeholders; the success branch sets the
                        // real adapter back.
                        setupRecyclerView()
                    }

                    is CountryOperatorsState.SuccessState -> {
                        binding.recyclerView.adapter = adapter
                        // The full mapped list is shown here, without any search text already
                        // typed into the field.
                        operators = state.countryOperators.map { it.toDetailItem() }
                        adapter.submitList(operators)
                        if (fromInstallation)
                            binding.stickyButton.setVisible()
                        else
                            binding.stickyButton.setGone()
                    }

                    is CountryOperatorsState.ErrorState -> {
                        // Allows state loss so dismissing does not throw if the fragment's state
                        // has already been saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Matches the text case-insensitively against each item's id; for example, with ids "Alpha"
     * and "Beta", "al" keeps only "Alpha" and "x" keeps none, which hides the list and shows the
     * not-found label. If allCountry is true, the text is ignored.
     */
    private fun filterOperators(text: String, allCountry: Boolean) {
        if (allCountry) {
            showSearchResults()
            adapter.submitList(operators)
        } else {
            val filtered = operators.filter { it.id.contains(text, ignoreCase = true) }

            if (filtered.isNotEmpty()) {
                adapter.submitList(filtered)
                showSearchResults()
            } else {
                binding.recyclerView.setGone()
                showNotFound()
            }
        }
    }

    private fun showSearchResults() {
        binding.recyclerView.setVisible()
        binding.descriptionText.setGone()
    }

    private fun showNotFound() {
        binding.recyclerView.setGone()
        binding.descriptionText.setVisible()
    }

    private fun setupViews() {
        binding.autoCompleteInput.hint =
            LocaleHolder.searchCountryPlaceholder

        binding.label.text = LocaleHolder.networkListNavigationTitle()
        binding.actionText.text =
            LocaleHolder.networkListPromptText()

        binding.descriptionText.text = LocaleHolder.noCountryAvailableLabel()

        // Runs once per view creation; running it again on the same view would add a second
        // divider.
        binding.recyclerView.addItemDecoration(createDivider())

        binding.actionText.setVisible()
    }

    private fun setupRecyclerView() {
        // Ten placeholder rows are shown while loading.
        binding.recyclerView.adapter = SkeletonAdapter(
            itemCount = 10,
        )
    }

    fun setupListeners() {
        binding.toolbar.setOnClickListener {
            dismiss()
        }

        // Focus reveals the cancel label set in titleText; it is hidden again only by clicking it.
        binding.autoCompleteInput.setOnFocusChangeListener { _, hasFocus -> if(hasFocus) binding.titleText.setVisible() }

        // Observe text changes and apply filtering
        collectViewWhenStarted {
            // Collected only while the view is started; an empty field restores the full list and
            // hides the clear icon.
            binding.autoCompleteInput.textChanges()
                .collect { text ->
                    if (text.isEmpty()) {
                        filterOperators(text.toString(), allCountry = true)
                        binding.leadingIcon.setGone()
                    } else {
                        binding.leadingIcon.setVisible()
                        binding.titleText.setVisible()
                        filterOperators(text.toString(), allCountry = false)
                    }
                }
        }

        // titleText acts as cancel. An empty string is contained in every id, so filtering on it
        // shows the whole list, or the not-found label if no operators are loaded yet.
        binding.titleText.setOnClickListener {
            val editable = binding.autoCompleteInput.text

            if (editable.isNotEmpty()) {
                filterOperators("", allCountry = false)

                binding.autoCompleteInput.setText("")
            }

            binding.titleText.setGone()

            activity?.let { context -> context.hideKeyboard(binding.autoCompleteInput) }

            binding.autoCompleteInput.clearFocus()
        }

        // Only clears the field; refiltering is left to the text-change collector.
        binding.leadingIcon.setOnClickListener {
            binding.autoCompleteInput.setText("")
            binding.leadingIcon.setGone()
        }

        // A device may have no activity for this settings action; the exception is logged and the
        // tap does nothing.
        binding.stickyButton.onButtonClicked = {
            try {
                val intent = Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS)
                startActivity(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    companion object {
        private const val KEY_OPERATOR_ID = "operator_id"
        private const val KEY_FROM_INSTALLATION = "from_installation"

        /**
         * Fields are set directly rather than through arguments, which is why onSaveInstanceState
         * writes them out; the style must be set before the dialog is created.
         */
        fun newInstance(operatorID: Int?, fromInstallation: Boolean = true): NetworkListingScreen {
            return NetworkListingScreen().apply {
                this.setStyle(STYLE_NORMAL, StyleIds.dialogTheme)
                this.operatorId = operatorID
                this.fromInstallation = fromInstallation
            }
        }
    }

}
