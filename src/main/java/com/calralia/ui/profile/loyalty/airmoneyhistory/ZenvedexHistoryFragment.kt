/*
 * Shows the user's transaction history as a full-screen dialog. Its view model is scoped to the
 * host activity, so the data is shared with the activity's other fragments. onCreate and
 * onCreateDialog set the full-screen style and window animation. onViewCreated wires the toolbar,
 * collects the transactions flow within the view lifecycle and sets the header text, and each
 * emission rebuilds the list adapter.
 */
package com.calralia.ui.profile.loyalty.airmoneyhistory

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import bb.ScreenViewTracker
import cb.ViewBindingDelegate
import com.calralia.app.databinding.FragmentZenvedexHistoryBinding
import com.calralia.ui.profile.loyalty.adapters.TransactionHistoryAdapter
import dagger.hilt.android.AndroidEntryPoint
import fc.ColorResources
import fc.DialogStyles
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import o9.KycStringKeys
import o9.Strings
import preferences.PreferenceStorage
import app.res.LayoutIds
import vi.ZenvedexHistoryViewModel
import ya.LanguageCodeHelper
import ya.launchWithViewLifecycle

@AndroidEntryPoint
class ZenvedexHistoryFragment : Hilt_ZenvedexHistoryFragment(LayoutIds.fragment_zenvedex_history) {
    @Inject
    lateinit var loyaltyRepository: PreferenceStorage

    @Inject
    lateinit var languageCodeHelper: LanguageCodeHelper

    private val bindingDelegate = ViewBindingDelegate(FragmentZenvedexHistoryBinding::class.java, this)
    private val dataBinding by bindingDelegate
    /**
     * activityViewModels returns the activity's instance, so the data outlives this fragment being
     * recreated for as long as the activity lives.
     */
    private val viewModel: ZenvedexHistoryViewModel by activityViewModels()

    private fun setupToolbar() {
        dataBinding.toolbar.setNavigationOnClickListener {
            findNavController().f0()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, DialogStyles.fullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = DialogStyles.dialogAnimation
        // Cancelability is left at the dialog's default, unlike the tutorial dialog, which sets it
        // explicitly.
        return dialog
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker.setStatusBarColor(this, ColorResources.statusBarColor)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        this.launchWithViewLifecycle {
            // Each emitted list builds a fresh TransactionHistoryAdapter and swaps it in, so the
            // list is rebuilt rather than updated in place. languageCodeHelper is passed on for
            // the adapter's own use.
            viewModel.transactions().collect {
                dataBinding.recyclerView.adapter =
                    TransactionHistoryAdapter(
                        it,
                        languageCodeHelper,
                    )
            }
        }

        dataBinding.textView.text = Strings.zenvedexHistoryText(KycStringKeys)
    }
}
