/*
 * Shows the Zenvedex transaction history as a full-screen dialog that slides in from the right.
 * The view model refreshes the list when the view is created, and each list it emits becomes a new
 * adapter on the history list. The style is set in onCreate and the window animation in
 * onCreateDialog, so both are in place before the dialog appears.
 */
package com.calralia.loyalty.presentation.airmoneyhistory

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calralia.loyalty.databinding.FragmentZenvedexHistoryBinding
import com.calralia.loyalty.presentation.ZenvedexTransactionsViewModel
import com.calralia.loyalty.presentation.adapters.TransactionHistoryAdapter
import app.util.LanguageCodeHelper
import app.util.collectViewWhenStarted
import dagger.hilt.android.AndroidEntryPoint
import app.resources.ColorIds
import app.resources.StyleIds
import app.extensions.setStatusBarColor
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.localization.LocaleHolder
import app.res.LayoutIds
import app.ui.common.FragmentViewBindingDelegate
import app.localization.zenvedexTransactionHistoryTitle

@AndroidEntryPoint
class ZenvedexHistoryFragment : Hilt_ZenvedexHistoryFragment(LayoutIds.fragment_zenvedex_history) {

    private val dataBinding: FragmentZenvedexHistoryBinding by FragmentViewBindingDelegate(FragmentZenvedexHistoryBinding::class.java, this)
    /**
     * The viewModels delegate scopes this view model to the fragment, so it survives configuration
     * changes.
     */
    private val viewModel by viewModels<ZenvedexTransactionsViewModel>()
    @Inject
    lateinit var languageCodeHelper: LanguageCodeHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment reads the style when it builds the dialog, so it has to be set here,
        // before onCreateDialog runs.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.FullScreenDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // If the dialog has no window yet, the safe calls skip the animation.
            window?.attributes?.windowAnimations = StyleIds.DialogAnimationSlideFromRight
        }
    }

    override fun onResume() {
        super.onResume()
        // The colour is reapplied on every resume, so returning from another screen restores it.
        setStatusBarColor(ColorIds.md_theme_light_surface)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // A refresh is requested each time the view is recreated, not only on the first creation.
        viewModel.refreshTransactions()
        collectViewWhenStarted {
            // collectLatest drops unfinished work for an older list, and each new list replaces
            // the adapter outright rather than updating it.
            viewModel.transactions.collectLatest { list ->
                dataBinding.historyList.adapter = TransactionHistoryAdapter(list, languageCodeHelper)
            }
        }
        dataBinding.emptyText.setText(LocaleHolder.zenvedexTransactionHistoryTitle())
    }

    private fun setupToolbar() {
        // Navigating up pops this destination and closes the dialog.
        dataBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }
}
