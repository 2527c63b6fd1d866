/*
 * Shows a full-screen paged dialog of new features taken from its navigation arguments, with a
 * page indicator and a next button that becomes a closing action on the last page. onCreateView
 * parses the arguments and inflates the binding. onViewCreated then sets the adapter before wiring
 * the pager, because the indicator count and the last-page checks read that adapter. Close, and
 * next on the last page, both navigate up.
 */
package com.calvania.calralia.ui.store.whats_new

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.calvania.calralia.R
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import qg.LocalizationManager
import rg.WhatsNewBinding

@AndroidEntryPoint
class WhatsNewDialog: Hilt_WhatsNewDialog() {

    @Inject lateinit var preferenceStorage: IPreferenceStorage
    @Inject lateinit var localizationManager: LocalizationManager

    private lateinit var dataBinding: WhatsNewBinding
    private var args: WhatsNewArgs? = null

    private fun setupPager() {
        dataBinding.btnClose.setOnClickListener { onSkipClicked(it) }
        dataBinding.layoutNext.setOnClickListener { onNextClicked(it) }

        dataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                dataBinding.pageIndicator.setSelection(position)

                // With no adapter the check is false, so the label stays the next text; with 3
                // items, position 2 shows the got-it text.
                if (dataBinding.viewPager.adapter?.let { position == it.itemCount - 1 } == true) {
                    dataBinding.tvNext.text = localizationManager.localize("scenes.referral.tutorial.got-it")
                } else {
                    dataBinding.tvNext.text = localizationManager.localize("global.next")
                }
            }
        })

        // Read once, after bindFeatures, so a missing adapter or feature list gives zero dots.
        dataBinding.pageIndicator.setCount(dataBinding.viewPager.adapter?.itemCount ?: 0)
    }

    private fun onSkipClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onNextClicked(view: View) {
        // A missing adapter counts as not last, so the click takes the advance branch.
        val isLast = dataBinding.viewPager.adapter?.let { dataBinding.viewPager.currentItem == it.itemCount - 1 } == true

        if (isLast) findNavController().navigateUp()
        else dataBinding.viewPager.setCurrentItem(dataBinding.viewPager.currentItem + 1)
    }

    private fun bindFeatures() {
        dataBinding.localizationManager = localizationManager
        // Without arguments or a feature list the pager keeps no adapter, which the checks above
        // handle through their null-safe calls.
        args?.whatsNew?.let { whatsNew ->
            dataBinding.viewPager.adapter = whatsNew.feature?.let { WhatsNewAdapter(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentThemeNoPadding)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let { args = WhatsNewArgs.fromBundle(it) }
        dataBinding = WhatsNewBinding.inflate(inflater, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFeatures()
        setupPager()
    }
}
