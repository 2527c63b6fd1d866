/*
 * Shows released features as a paged dialog. Once the view exists it sets the title, starts
 * collecting view-model events and then asks the view model to load. A success event that has
 * features installs the adapter and resizes the page indicator. An empty list or a dismiss event
 * closes the dialog instead. A page callback keeps the indicator and the button label in step. The
 * close icon, and the button on the last page, leave through navigateUp.
 */
package com.calralia.whatsnew.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.calralia.mobilytics.event.navigation.ScreenName
import com.calralia.whatsnew.databinding.FragmentWhatsNewBinding
import javax.inject.Inject
import whatsnew.WhatsNewLayouts
import app.localization.LocaleHolder
import app.localization.getWhatsNewTitle
import app.localization.nextLabel
import app.localization.referralTutorialGotItButton
import analytics.Mobilytics
import app.resources.StyleIds
import app.util.collectViewWhenCreated
import app.versioning.MigrationTask
import app.ui.common.FragmentViewBindingDelegate

class WhatsNewDialog : Hilt_WhatsNewDialog(WhatsNewLayouts.fragmentWhatsNew) {

    @Inject
    lateinit var mobilytics: Mobilytics

    private val viewModel by viewModels<WhatsNewViewModel>()
    private val binding by FragmentViewBindingDelegate<FragmentWhatsNewBinding>(FragmentWhatsNewBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style must be in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, StyleIds.dialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the window is not yet available, the safe calls skip the animation.
        dialog.window?.attributes?.windowAnimations = StyleIds.dialogAnimation
        return dialog
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.WHATS_NEW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is requested before loading, because the event flow keeps no replay and an
        // event emitted with no subscriber is lost.
        collectUiState()
        setupViews()
    }

    private fun setupViews() {
        binding.imageView.setOnClickListener { onCloseClicked() }
        binding.cardView.setOnClickListener { onNextClicked() }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.pageIndicator.selection = position
                // The last page shows the closing label instead of "next"
                if (position == binding.viewPager.adapter?.itemCount?.minus(1)) {
                    binding.secondaryTextView.text = LocaleHolder.referralTutorialGotItButton()
                } else {
                    binding.secondaryTextView.text = LocaleHolder.nextLabel()
                }
            }
        })
        // The adapter is usually not installed yet, which gives 0; handleState sets the count
        // again after it attaches the adapter.
        binding.pageIndicator.count = binding.viewPager.adapter?.itemCount ?: 0
    }

    private fun collectUiState() {
        binding.textView.text = LocaleHolder.getWhatsNewTitle()
        collectViewWhenCreated { viewModel.sharedEvents.collect(::handleState) }
        viewModel.loadWhatsNew()
    }

    private suspend fun handleState(state: MigrationTask.State) {
        when (state) {
            is MigrationTask.State.Success -> {
                val features = state.data.features
                // An empty list closes the dialog instead of showing a pager with no pages.
                if (features.isNotEmpty()) {
                    binding.viewPager.setAdapter(WhatsNewAdapter(features))
                    binding.pageIndicator.count = binding.viewPager.adapter?.itemCount ?: 0
                } else {
                    dismiss()
                }
            }

            MigrationTask.State.Dismiss -> dismiss()
        }
    }

    private fun onCloseClicked() {
        findNavController().navigateUp()
    }

    private fun onNextClicked() {
        // With 3 features the last index is 2, so pressing the button on page 2 navigates up, and
        // on pages 0 or 1 it advances.
        if (binding.viewPager.currentItem == (binding.viewPager.adapter?.itemCount ?: 0) - 1) {
            findNavController().navigateUp()
        } else {
            // Changing currentItem fires onPageSelected, which updates the indicator and the
            // label.
            binding.viewPager.currentItem += 1
        }
    }
}
