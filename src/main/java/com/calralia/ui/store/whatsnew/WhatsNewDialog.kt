/*
 * Shows a paged dialog whose pages come from a view model state. onViewCreated sets the title,
 * starts collecting uiState and only then asks the view model to load, before wiring the pager
 * controls. A Loaded state with items installs the adapter and the indicator count, while an empty
 * Loaded state or a Dismiss state closes the dialog. The next button advances one page, or on the
 * last page calls the same navigation method as the close button. The page callback keeps the
 * indicator and the button label in step with the current position.
 */
package com.calralia.ui.store.whatsnew

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import bk.WhatsNewRepository.WhatsNewState
import cb.ViewBindingDelegate
import com.calralia.app.databinding.FragmentWhatsNewBinding
import dagger.hilt.android.AndroidEntryPoint
import fc.DialogStyles
import javax.inject.Inject
import o9.KycStringKeys
import o9.Strings
import preferences.PreferenceStorage
import analytics.Mobilytics
import com.calralia.mobilytics.event.navigation.ScreenName
import app.res.LayoutIds
import ya.launchOnLifecycle

@AndroidEntryPoint
class WhatsNewDialog : Hilt_WhatsNewDialog(
    LayoutIds.fragmentWhatsNew,
) {

    private val viewModel: WhatsNewViewModel by viewModels()

    private val binding: FragmentWhatsNewBinding by ViewBindingDelegate(
        FragmentWhatsNewBinding::class.java,
        this,
    )

    @Inject
    lateinit var appConfig: PreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the style here, before onCreateDialog runs, lets the dialog pick up the theme.
        setStyle(STYLE_NORMAL, DialogStyles.dialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = DialogStyles.dialogAnimation
        return dialog
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.WHATS_NEW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        setupPager()
    }

    private fun setupPager() {
        // setupPager runs after setupContent, but the click handlers only read the adapter when
        // tapped, so they work whenever the adapter arrives.
        binding.closeButton.setOnClickListener { findNavController().f0() }

        binding.nextButton.setOnClickListener {
            // With three pages the last index is 2, so a tap on page 2 closes and taps on pages 0
            // or 1 advance. With no adapter the count is 0, the target index is -1, and that is
            // never equal to currentItem.
            val itemCount = binding.viewPager.adapter?.itemCount ?: 0
            if (binding.viewPager.currentItem == itemCount - 1) {
                findNavController().f0()
            } else {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
            }
        }

        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.pageIndicator.setSelection(position)

                    // With three pages, position 2 gets the last-page label and positions 0 and 1
                    // get the next label.
                    if (
                        position ==
                        (binding.viewPager.adapter?.itemCount ?: 0) - 1
                    ) {
                        binding.tvNext.text =
                            Strings.lastPageButtonText(KycStringKeys)
                    } else {
                        binding.tvNext.text =
                            Strings.nextPageButtonText(KycStringKeys)
                    }
                }
            }
        )
        // The adapter is set later, when the state is collected, so at this point the count is
        // usually 0 and the indicator is updated again when the adapter is set.
        binding.pageIndicator.count = binding.viewPager.adapter?.itemCount ?: 0
    }

    private fun setupContent() {
        binding.tvTitle.text = Strings.whatsNewTitle(KycStringKeys)

        // State collection starts before loadWhatsNew() is called, so the first state it emits is not
        // missed.
        launchOnLifecycle {
            viewModel.uiState.collect {
                when (it) {
                    WhatsNewState.Dismiss -> {
                        dismiss()
                    }

                    is WhatsNewState.Loaded -> {
                        if (it.content.items.isNotEmpty()) {
                            // Every Loaded emission with items installs a new adapter, which
                            // replaces the pages shown so far.
                            binding.viewPager.adapter = WhatsNewAdapter(it.content.items)
                            binding.pageIndicator.count = it.content.items.size
                        } else {
                            dismiss()
                        }
                    }
                }
            }
        }

        viewModel.loadWhatsNew()
    }
}
